// Stand-in for CameraX's CameraState: a camera's state change as its observer gets it.
package camerastate;

public final class CameraStateEvent {
}
