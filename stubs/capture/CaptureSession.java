// Stand-in for CameraX camera-pipe's ZSL control: owns the ring buffer of zero-shutter-lag frames.
package capture;

import core.Coordinator;

public final class CaptureSession {
    public Coordinator frameBuffer;
}
