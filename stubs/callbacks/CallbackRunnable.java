// Stand-in for media3's posted audio sink callback: tells the listener the track was released.
package callbacks;

import audio.Callback;

public class CallbackRunnable implements Runnable {
    public final Callback callback;

    public CallbackRunnable(Callback callback, int kind) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onReleased();
    }
}
