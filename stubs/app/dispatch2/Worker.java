// Stand-in for a shipped library's serial worker: runs the tasks queued on it, oldest first.
package app.dispatch2;

import java.util.ArrayDeque;

public final class Worker {
    public final ArrayDeque<Runnable> queue = new ArrayDeque<>();

    public static void process(Worker worker) {
        Runnable task;
        while ((task = worker.queue.poll()) != null) task.run();
    }
}
