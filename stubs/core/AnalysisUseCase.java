// Stand-in for CameraX's ImageAnalysis use case.
package core;

import usecase.UseCaseKind;

public class AnalysisUseCase extends CameraUseCase {
    public AnalysisUseCase() {
        captureType = UseCaseKind.IMAGE_ANALYSIS;
    }
}
