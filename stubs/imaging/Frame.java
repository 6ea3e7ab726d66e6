// Stand-in for CameraX's ImageProxy: a frame with its info, closed when done.
package imaging;

public final class Frame {
    public final FrameInfo info;
    public boolean closed;

    public Frame(FrameInfo info) {
        this.info = info;
    }

    public FrameInfo getInfo() {
        return info;
    }

    public void close() {
        closed = true;
    }
}
