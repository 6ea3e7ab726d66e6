// Stand-in for camera-pipe's frame cache: the latest frame and recent entries, guarded by its lock.
package pip;

import java.util.ArrayDeque;

public final class FrameCache {
    public volatile boolean active = true;
    public final Object lock = new Object();
    public Object current;
    public int count;
    public final ArrayDeque<Object> entries = new ArrayDeque<>();
}
