// Stand-in for CameraX's CameraCaptureMetaData.AwbState: auto-white-balance states.
package camera;

public enum WhiteBalanceState {
    INACTIVE, METERING, CONVERGED, LOCKED
}
