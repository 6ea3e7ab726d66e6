// Stand-in for CameraX's CameraCaptureMetaData.AfState: auto-focus states.
package camera;

public enum FocusState {
    INACTIVE, SCANNING, PASSIVE_FOCUSED, LOCKED_FOCUSED, LOCKED_NOT_FOCUSED
}
