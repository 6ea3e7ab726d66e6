// Stand-in for CameraX's ImageReaderProxy: hands out the newest queued frame.
package camera;

import imaging.Frame;
import java.util.ArrayDeque;

public final class FrameReader {
    public final ArrayDeque<Frame> pending = new ArrayDeque<>();

    // Frames older than the newest are closed, so a slow consumer only ever sees the latest one.
    public synchronized Frame acquireLatestImage() {
        Frame latest = pending.pollLast();
        while (!pending.isEmpty()) pending.pollFirst().close();
        return latest;
    }
}
