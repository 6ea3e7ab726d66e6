// Stand-in for CameraX's deinit tracker: the camera's active users and the release future done when none is left.
package cameracore;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

public final class UserTracker {
    public final Object lock = new Object();
    public final Set<CameraUser> activeUsers = new HashSet<>();
    public CompletableFuture<Void> releaseCompleter;
    public CompletableFuture<Void> releaseFuture;
}
