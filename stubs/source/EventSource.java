// Stand-in for an event stream's producer side: events waiting for a listener.
package source;

import java.util.concurrent.ConcurrentLinkedQueue;

public final class EventSource {
    public final ConcurrentLinkedQueue<Object> pending = new ConcurrentLinkedQueue<>();
}
