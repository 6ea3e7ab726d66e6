// Stand-in for a media3 analytics listener-event lambda that carries an event time and a value.
package callbacks;

public class EventCallback extends analytics.EventCallback {
    public EventCallback(analytics.EventTime eventTime, Object value, int kind) {
        super(eventTime, value, kind);
    }
}
