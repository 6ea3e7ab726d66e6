// Stand-in for CameraX's CameraCaptureResultImageInfo: frame info carrying the capture result.
package frames;

import camera.CaptureResultInfo;
import imaging.FrameInfo;

public final class CaptureFrameInfo implements FrameInfo {
    public final CaptureResultInfo result;

    public CaptureFrameInfo(CaptureResultInfo result) {
        this.result = result;
    }
}
