// Stand-in for CameraX's UseCaseUtil.isVideoCapture: a use case whose capture type is video.
package app.norreren;

import core.CameraUseCase;
import usecase.UseCaseKind;

public final class UseCaseChecks {
    public static boolean isVideoCapture(CameraUseCase useCase) {
        return useCase != null && useCase.captureType == UseCaseKind.VIDEO_CAPTURE;
    }
}
