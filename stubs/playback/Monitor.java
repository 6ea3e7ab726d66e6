// Stand-in for an unresolved playback library's monitor: a lock and a signal count reset under it.
package playback;

public final class Monitor {
    public final Object lock = new Object();
    public int signals;

    public void reset() {
        signals = 0;
    }
}
