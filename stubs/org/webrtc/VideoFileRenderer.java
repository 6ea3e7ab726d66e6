// Stand-in for webrtc's VideoFileRenderer: writes each frame to a Y4M stream as "FRAME\n" plus its Y, U, V planes.
package org.webrtc;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

public class VideoFileRenderer {
    public final OutputStream output;
    public int frameCount;

    public VideoFileRenderer(OutputStream output) {
        this.output = output;
    }

    // Runs on the file thread; the I420 copy is released once written.
    public static void writeFrame(VideoFileRenderer renderer, VideoFrame.I420Buffer buffer, VideoFrame frame) {
        int chromaWidth = (buffer.width + 1) / 2;
        int chromaHeight = (buffer.height + 1) / 2;
        try {
            renderer.output.write("FRAME\n".getBytes());
            writePlane(renderer.output, buffer.dataY, buffer.strideY, buffer.width, buffer.height);
            writePlane(renderer.output, buffer.dataU, buffer.strideU, chromaWidth, chromaHeight);
            writePlane(renderer.output, buffer.dataV, buffer.strideV, chromaWidth, chromaHeight);
        } catch (IOException e) {
            throw new RuntimeException("Error writing video to disk", e);
        } finally {
            buffer.release();
        }
        renderer.frameCount++;
    }

    static void writePlane(OutputStream out, ByteBuffer plane, int stride, int width, int height) throws IOException {
        byte[] row = new byte[width];
        for (int y = 0; y < height; y++) {
            ByteBuffer view = plane.duplicate();
            view.position(y * stride);
            view.get(row);
            out.write(row);
        }
    }
}
