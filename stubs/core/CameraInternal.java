// Stand-in for CameraX's CameraInternal: release gives a future done once the camera is closed.
package core;

public interface CameraInternal {
    c8.b_2 release();
}
