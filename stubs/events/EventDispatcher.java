// Stand-in for media3's DefaultAnalyticsCollector: stamps analytics events with the playing period and sends them to listeners.
package events;

import analytics.EventTime;
import android.os.SystemClock;
import engine.ListenerNotifier;
import media.playback.PeriodKey;
import util.ListenerEvent;

public class EventDispatcher {
    public final ListenerNotifier listeners = new ListenerNotifier();
    public final PeriodTracker periodTracker = new PeriodTracker();

    public EventTime createEventTime(PeriodKey period) {
        return new EventTime(SystemClock.elapsedRealtime(), period);
    }

    public EventTime currentEventTime() {
        return createEventTime((PeriodKey) periodTracker.currentPeriod);
    }

    public void sendEvent(EventTime eventTime, int flag, ListenerEvent event) {
        // eventTime is dropped here; media3 stores it under the flag before notifying listeners.
        listeners.sendEvent(flag, event);
    }

    public static final class PeriodTracker {
        public Object currentPeriod;
    }
}
