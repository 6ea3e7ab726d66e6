// Stand-in for a serial job queue: runs pending jobs in order while none is current.
package queue;

import java.util.ArrayList;

public class TaskQueue {
    public final ArrayList pending = new ArrayList();
    public Object current;
    // Negative while the queue is paused; items then wait for a later drain.
    public int state;

    public void drain() {
        while (!pending.isEmpty() && current == null) {
            ((Runnable) pending.get(0)).run();
            pending.remove(0);
        }
    }
}
