// Stand-in for CameraX's ImageCapture use case.
package core;

import usecase.UseCaseKind;

public class StillCaptureUseCase extends CameraUseCase {
    public StillCaptureUseCase() {
        captureType = UseCaseKind.IMAGE_CAPTURE;
    }
}
