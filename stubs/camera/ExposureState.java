// Stand-in for CameraX's CameraCaptureMetaData.AeState: auto-exposure states.
package camera;

public enum ExposureState {
    INACTIVE, SEARCHING, CONVERGED, LOCKED
}
