// Stand-in for webrtc's VideoFrame: a frame and its I420 pixel buffer.
package org.webrtc;

import java.nio.ByteBuffer;

public class VideoFrame {
    public static class I420Buffer {
        public final int width;
        public final int height;
        public final ByteBuffer dataY;
        public final ByteBuffer dataU;
        public final ByteBuffer dataV;
        public final int strideY;
        public final int strideU;
        public final int strideV;
        public int refCount = 1;

        public I420Buffer(int width, int height, ByteBuffer dataY, int strideY, ByteBuffer dataU, int strideU, ByteBuffer dataV, int strideV) {
            this.width = width;
            this.height = height;
            this.dataY = dataY;
            this.strideY = strideY;
            this.dataU = dataU;
            this.strideU = strideU;
            this.dataV = dataV;
            this.strideV = strideV;
        }

        /**
         * Only lowers the count, whereas webrtc's buffer runs its release callback and frees
         * itself at zero.
         */
        public synchronized void release() {
            refCount--;
        }
    }
}
