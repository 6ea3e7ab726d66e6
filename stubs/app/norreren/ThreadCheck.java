// Stand-in for CameraX's Threads.checkMainThread: fails off the main thread.
package app.norreren;

import android.os.Looper;

public final class ThreadCheck {
    public static void verify() {
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            throw new IllegalStateException("Not in application's main thread");
        }
    }
}
