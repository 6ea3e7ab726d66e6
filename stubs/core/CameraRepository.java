// Stand-in for CameraX's CameraRepository: cameras by id, the ones being released, the deinit future and its completer, under its lock.
package core;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import com.google.common.util.concurrent.ListenableFuture;

public final class CameraRepository {
    public final Object lock = new Object();
    public final Map<String, CameraInternal> cameras = new LinkedHashMap<>();
    public final Set<CameraInternal> releasingCameras = new HashSet<>();
    public ListenableFuture deinitFuture;
    public resolve.FutureCompleter deinitCompleter;
}
