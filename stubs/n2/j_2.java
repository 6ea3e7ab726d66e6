// Stand-in for media3's ListenerSet.Event: runs one listener's part of an event.
package n2;

public interface j_2 {
    void a(Object listener);
}
