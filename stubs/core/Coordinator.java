// Stand-in for CameraX's ring buffer and datatransport's WorkScheduler: keeps newest frames; records scheduled uploads.
package core;

import java.util.ArrayDeque;
import java.util.LinkedHashMap;
import java.util.Map;
import transport.Destination;

public final class Coordinator {
    // Ring buffer side: newest frame first, guarded by lock; callback is the close listener.
    public final Object lock = new Object();
    public final ArrayDeque<Object> queue = new ArrayDeque<>();
    public Object callback;
    // Scheduler side: the attempt number each destination is scheduled for.
    public final Map<Destination, Integer> scheduled = new LinkedHashMap<>();

    public Object pollOldest() {
        return queue.pollLast();
    }

    // Without force an already scheduled destination keeps its pending attempt.
    public synchronized void schedule(Destination destination, int attempt, boolean force) {
        if (force || !scheduled.containsKey(destination)) scheduled.put(destination, attempt);
    }
}
