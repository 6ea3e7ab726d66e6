// Stand-in for CameraX's camera registry: entries by key, guarded by lock.
package registry;

import java.util.HashMap;

public final class CameraRegistry {
    public final Object lock = new Object();
    public final HashMap<camerastate.CameraKey, Object> entries = new HashMap<>();
}
