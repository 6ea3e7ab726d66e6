// Stand-in for CameraX's Preview use case.
package core;

import usecase.UseCaseKind;

public class PreviewUseCase extends CameraUseCase {
    public PreviewUseCase() {
        captureType = UseCaseKind.PREVIEW;
    }
}
