// Stand-in for a shipped library's numbered action: a posted step that records that it ran.
package shared;

public final class IndexedAction implements Runnable {
    public final int index;
    public volatile boolean ran;

    public IndexedAction(int index) {
        this.index = index;
    }

    @Override
    public void run() {
        ran = true;
    }
}
