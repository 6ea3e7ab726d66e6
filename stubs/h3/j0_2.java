// Stand-in for media3's MediaSourceEventListener.EventDispatcher (and the DRM one): c is its listener list.
package h3;

import java.util.concurrent.CopyOnWriteArrayList;

public final class j0_2 {
    public final CopyOnWriteArrayList<Object> c = new CopyOnWriteArrayList<>();
}
