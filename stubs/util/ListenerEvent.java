// Stand-in for media3's ListenerSet.Event: one event delivered to one listener.
package util;

public interface ListenerEvent {
    void accept(Object session);
}
