// Stand-in for datatransport's default scheduler: backends by name, a work queue, and the events it persisted.
package scheduling;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.logging.Logger;

import backends.Backend;
import transport.Payload;

/**
 * Keeps persisted events in an in-memory map under a lock, where datatransport's DefaultScheduler
 * writes them through its SQLite event store.
 */
public class Scheduler {
    public static final Logger LOGGER = Logger.getLogger("DefaultScheduler");

    public static final class WorkQueue {
        public final Executor executor;

        public WorkQueue(Executor executor) {
            this.executor = executor;
        }

        public void enqueue(Runnable task) {
            executor.execute(task);
        }
    }

    public final Map<String, Backend> backendRegistry = new HashMap<>();
    public final WorkQueue workQueue;
    // Persisted events by backend name.
    public final Map<String, List<Payload>> stored = new HashMap<>();

    public Scheduler(Executor executor) {
        workQueue = new WorkQueue(executor);
    }

    public void persist(String backendName, Payload payload) {
        synchronized (stored) {
            stored.computeIfAbsent(backendName, k -> new ArrayList<>()).add(payload);
        }
    }
}
