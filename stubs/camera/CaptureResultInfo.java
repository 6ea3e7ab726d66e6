// Stand-in for CameraX's CameraCaptureResult: the 3A states of a captured frame.
package camera;

/**
 * Only the 3A states; CameraX's result also reports flash state and timestamp.
 */
public final class CaptureResultInfo {
    public final FocusState focusState;
    public final ExposureState exposureState;
    public final WhiteBalanceState whiteBalanceState;

    public CaptureResultInfo(FocusState focusState, ExposureState exposureState, WhiteBalanceState whiteBalanceState) {
        this.focusState = focusState;
        this.exposureState = exposureState;
        this.whiteBalanceState = whiteBalanceState;
    }

    public FocusState getFocusState() {
        return focusState;
    }

    public ExposureState getExposureState() {
        return exposureState;
    }

    public WhiteBalanceState getWhiteBalanceState() {
        return whiteBalanceState;
    }
}
