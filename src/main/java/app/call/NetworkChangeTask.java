/*
 * Runs deferred network callbacks against a NetworkMonitor, each tagged with the monitor
 * generation current when it was created. Kind 0 handles a loss: it clears the active network and
 * emits disconnected, but only if the token still matches and the lost network is still the active
 * one. Any other kind records the network as active when the token matches, without emitting
 * anything.
 */
package app.call;

import android.net.Network;
import kotlin.jvm.internal.Intrinsics;

/**
 * Deferred network callback. A task whose token no longer equals the monitor's generation does
 * nothing, so callbacks from an earlier registration are dropped.
 */
public final class NetworkChangeTask implements Runnable {
    public final int kind;
    public final int token;
    public final NetworkMonitor owner;
    public final Network network;

    public NetworkChangeTask(int token, NetworkMonitor monitor, Network network, int kind) {
        this.kind = kind;
        this.token = token;
        this.owner = monitor;
        this.network = network;
    }

    @Override
    public final void run() {
      switch (kind) {
        case 0:
            {
                NetworkMonitor monitor = owner;
                int currentToken = monitor.generation;
                // The network check means a late loss for a network that has already been replaced
                // leaves the state untouched.
                if (token == currentToken && Intrinsics.areEqual(monitor.activeNetwork, network)) {
                    monitor.activeNetwork = null;
                    monitor.emitConnected(false);
                }
                return;
            }
        default:
            {
                NetworkMonitor monitor = owner;
                int currentToken = monitor.generation;
                if (token == currentToken) {
                    // Only the field is updated, and no connected event is emitted here.
                    monitor.activeNetwork = network;
                }
                return;
            }
      }
    }
}
