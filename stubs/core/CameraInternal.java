// Stand-in for CameraX's CameraInternal: release gives a future done once the camera is closed.
package core;

import com.google.common.util.concurrent.ListenableFuture;

public interface CameraInternal {
    ListenableFuture release();
}
