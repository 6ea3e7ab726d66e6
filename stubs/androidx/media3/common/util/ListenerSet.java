// Stand-in for media3's ListenerSet.Event: runs one listener's part of an event.
package androidx.media3.common.util;

public final class ListenerSet {
    public interface Event {
        void invoke(Object listener);
    }
}
