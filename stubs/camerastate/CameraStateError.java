// Stand-in for CameraX's CameraState.StateError: an error type code.
package camerastate;

public final class CameraStateError {
    public final int code;

    public CameraStateError(int code) {
        this.code = code;
    }
}
