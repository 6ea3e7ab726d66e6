// Stand-in for media3's player listener event: calls the listener's callback for this kind.
package actions;

import analytics.AnalyticsListener;

import util.ListenerEvent;

public final class EventAction implements ListenerEvent {
    public final int kind;

    public EventAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object listener) {
        ((AnalyticsListener) listener).onEvent(kind, null, null);
    }
}
