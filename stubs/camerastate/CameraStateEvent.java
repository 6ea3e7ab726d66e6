// Stand-in for CameraX's CameraState: a camera's state type and the error that caused it, if any.
package camerastate;

public final class CameraStateEvent {
    public final int type;
    public final Throwable error;

    public CameraStateEvent(int type, Throwable error) {
        this.type = type;
        this.error = error;
    }
}
