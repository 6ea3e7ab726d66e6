// Stand-in for the record plugin's stop guard: counts stops in progress until each is released.
package replies;

public final class Guard {
    public int holds;

    public synchronized void acquire() {
        holds++;
    }

    public synchronized void release() {
        if (holds > 0) holds--;
    }
}
