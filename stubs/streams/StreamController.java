// Stand-in for a shipped library's stream controller: flags and an update hook its owner observes.
package streams;

public class StreamController {
    public volatile boolean cancelled;
    public Runnable onUpdate;

    public void update() {
        if (onUpdate != null) onUpdate.run();
    }
}
