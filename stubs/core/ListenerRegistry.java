// Stand-in for CameraX's camera-state listener list: entries tagged with the provider that added them.
package core;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerRegistry {
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
}
