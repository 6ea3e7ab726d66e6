// Stand-in for media3's ListenerSet as the player holds it: sends one event to every listener at once.
package util;

import engine.ListenerNotifier;

public final class EventQueue {
    public final ListenerNotifier notifier = new ListenerNotifier();

    public void sendEvent(int eventFlag, ListenerEvent event) {
        notifier.sendEvent(eventFlag, event);
    }
}
