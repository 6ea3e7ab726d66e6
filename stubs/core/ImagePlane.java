// Stand-in for CameraX's ImageProxy.PlaneProxy: one plane's bytes and strides.
package core;

import java.nio.ByteBuffer;

public interface ImagePlane {
    ByteBuffer buffer();

    int pixelStride();

    int rowStride();
}
