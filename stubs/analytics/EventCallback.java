// Stand-in for media3's analytics listener-event lambdas: hands the event kind, time and value to an AnalyticsListener.
package analytics;

import util.ListenerEvent;

public class EventCallback implements ListenerEvent {
    public final EventTime eventTime;
    public final Object value;
    public final int kind;

    public EventCallback(int kind) {
        this(null, null, kind);
    }

    public EventCallback(EventTime eventTime, Object value, int kind) {
        this.eventTime = eventTime;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void accept(Object listener) {
        ((AnalyticsListener) listener).onEvent(kind, eventTime, value);
    }
}
