// Stand-in for CameraX's Camera: gives its camera control.
package core;

public interface Camera {
    CameraControlInternal getCameraControl();
}
