// Stand-in for CameraX's UseCaseConfigFactory.CaptureType: what a use case captures.
package usecase;

public enum UseCaseKind {
    PREVIEW, IMAGE_CAPTURE, VIDEO_CAPTURE, IMAGE_ANALYSIS
}
