// Stand-in for CameraX's CameraInternal: release gives a future done once the camera is closed.
package l0;

public interface e0_2 {
    c8.b_2 release();
}
