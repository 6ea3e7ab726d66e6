// Stand-in for CameraX's Threads.isMainThread: whether the caller runs on the main looper's thread.
package app.norreren;

import android.os.Looper;

public final class ThreadChecks {
    public static boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }
}
