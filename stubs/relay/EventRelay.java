// Stand-in for a queuing event sink: events wait in the source until a sink is set, then go out in order.
package relay;

import events.EventEmitter;
import source.EventSource;

public final class EventRelay {
    public final EventSource source;
    public EventEmitter sink;

    public EventRelay(EventSource source) {
        this.source = source;
    }

    public synchronized void dispatch() {
        Object event;
        while (sink != null && (event = source.pending.poll()) != null) {
            sink.success(event);
        }
    }
}
