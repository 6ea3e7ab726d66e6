// Stand-in for media3's ListenerSet: queues events and hands each to every listener on flush.
package engine;

import java.util.ArrayDeque;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import util.ListenerEvent;

public final class ListenerNotifier {
    public final List<Object> listeners = new CopyOnWriteArrayList<>();
    public final ArrayDeque<Runnable> queued = new ArrayDeque<>();

    // The listeners are fixed when the event is queued; one added later does not get it.
    public void queueEvent(int flag, ListenerEvent event) {
        Object[] targets = listeners.toArray();
        queued.add(() -> {
            for (Object listener : targets) {
                event.accept(listener);
            }
        });
    }

    public void flush() {
        Runnable next;
        while ((next = queued.poll()) != null) {
            next.run();
        }
    }

    public void sendEvent(int flag, ListenerEvent event) {
        queueEvent(flag, event);
        flush();
    }

    // -1: an event with no flag of its own.
    public static void dispatch(ListenerNotifier set, ListenerEvent event) {
        set.sendEvent(-1, event);
    }
}
