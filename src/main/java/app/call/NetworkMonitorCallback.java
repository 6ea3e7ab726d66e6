/*
 * Forwards default-network events from the connectivity service to the monitor's main-thread
 * handler as tasks tagged with the generation this callback was registered under. Capability
 * changes are reduced here to one flag, true only when the network has both internet and validated
 * capabilities.
 */
package app.call;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public final class NetworkMonitorCallback extends ConnectivityManager.NetworkCallback {
    public final NetworkMonitor monitor; public final int generation;
    public NetworkMonitorCallback(NetworkMonitor monitor, int generation) { this.monitor = monitor; this.generation = generation; }
    /**
     * Availability and loss are posted as NetworkChangeTask with flags 1 and 0 respectively.
     */
    @Override public void onAvailable(Network network) { monitor.handler.post(new NetworkChangeTask(generation, monitor, network, 1)); }
    @Override public void onLost(Network network) { monitor.handler.post(new NetworkChangeTask(generation, monitor, network, 0)); }
    @Override public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
        boolean connected = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED); monitor.handler.post(new NetworkUpdateTask(generation, monitor, network, connected));
    }
}
