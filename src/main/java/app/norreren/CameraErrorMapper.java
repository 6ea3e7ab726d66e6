/*
 * Turns integer camera error codes into CameraStateError values and decides which codes count as
 * recoverable.
 */
package app.norreren;

public abstract class CameraErrorMapper {
    /**
     * Only codes 1, 2, 4 and 6 are recoverable; every other code, including unknown ones, is not.
     */
    public static boolean isRecoverableError(int cameraError) {
        return cameraError == 6 || cameraError == 1 || cameraError == 2 || cameraError == 4;
    }

    public static camerastate.CameraStateError mapCameraErrorCode(int cameraError) {
        int cameraControlError;
        // Several input codes share one output: for example, 1 and 6 both give 2, and seven
        // different codes give 6.
        switch (cameraError) {
            case 0:
            case 5:
            case 7:
            case 8:
            case 11:
            case 12:
            case 13:
                cameraControlError = 6;
                break;
            case 1:
            case 6:
                cameraControlError = 2;
                break;
            case 2:
                cameraControlError = 1;
                break;
            case 3:
                cameraControlError = 5;
                break;
            case 4:
                cameraControlError = 3;
                break;
            case 9:
                cameraControlError = 4;
                break;
            case 10:
                cameraControlError = 7;
                break;
            // Codes outside 0 to 13 are reported by name and produce null, so callers must handle
            // null.
            default:
                reporting.ErrorReports.report(cameraerrors.CameraErrorCodes.name(cameraError), "Unexpected CameraError: ");
                return null;
        }
        return new camerastate.CameraStateError(cameraControlError);
    }
}
