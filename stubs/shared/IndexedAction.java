// Stand-in for a shipped library's numbered action: a posted step that records that it ran.
package shared;

public final class IndexedAction implements Runnable {
    public volatile boolean ran;

    public IndexedAction(int index) {
    }

    @Override
    public void run() {
        ran = true;
    }
}
