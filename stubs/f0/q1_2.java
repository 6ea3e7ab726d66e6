// Stand-in for CameraX's RotationProvider: a lock, the orientation listener, its listeners and the last rotation (-1 unknown).
package f0;

import android.view.OrientationEventListener;
import java.util.HashMap;
import java.util.Map;

public final class q1_2 {
    public final Object a = new Object();
    public final OrientationEventListener b;
    public final Map<Object, Object> c = new HashMap<>();
    public int d = -1;

    public q1_2(OrientationEventListener listener) {
        this.b = listener;
    }
}
