// Stand-in for CameraX's RotationProvider: a lock, the orientation listener, its listeners and the last rotation (-1 unknown).
package core;

import android.view.OrientationEventListener;
import java.util.HashMap;
import java.util.Map;

public final class RotationProvider {
    public final Object lock = new Object();
    public final OrientationEventListener orientationListener;
    public final Map<Object, Object> listeners = new HashMap<>();
    public int rotation = -1;

    public RotationProvider(OrientationEventListener listener) {
        this.orientationListener = listener;
    }
}
