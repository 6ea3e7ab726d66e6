/*
 * Applies one capability change on the main thread. Only if the monitor's generation still matches
 * does it record the network and emit the connected flag, which emitConnected deduplicates.
 */
package app.call;

import android.net.Network;

public final class NetworkUpdateTask implements Runnable {
    public final int generation;
    public final NetworkMonitor host;
    public final Network network;
    public final boolean validated;
    public NetworkUpdateTask(int generation, NetworkMonitor host, Network network, boolean validated) {
        this.generation = generation; this.host = host; this.network = network; this.validated = validated;
    }
    @Override public void run() { if (generation == host.generation) { host.activeNetwork = network; host.emitConnected(validated); } }
}
