// Stand-in for media3's AnalyticsListener: the listener type analytics events are delivered to.
package analytics;

public interface AnalyticsListener {
    default void onEvent(int kind, EventTime eventTime, Object value) {
    }
}
