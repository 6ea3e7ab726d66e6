// Stand-in for CameraX's CameraInfoInternal: the camera's id, reachability and supported feature types.
package impl;

import java.util.HashSet;
import java.util.Set;

public final class CameraInfoSource {
    public String cameraId;
    public boolean available = true;
    public final Set supportedFeatures = new HashSet();
}
