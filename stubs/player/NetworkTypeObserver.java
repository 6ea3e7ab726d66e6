// Stand-in for media3's NetworkTypeObserver: keeps the current network type and tells listeners of changes.
package player;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.IntConsumer;

public final class NetworkTypeObserver {
    public final List<IntConsumer> listeners = new CopyOnWriteArrayList<>();
    public int networkType;

    public void onNetworkTypeChanged(int type) {
        synchronized (this) {
            if (type == networkType) {
                return;
            }
            networkType = type;
        }
        for (IntConsumer listener : listeners) {
            listener.accept(type);
        }
    }
}
