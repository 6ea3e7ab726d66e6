// Stand-in for CameraX's Threads.checkMainThread: fails off the main thread.
package app.norreren;

public final class ThreadCheck {
    public static void verify() {
        if (!ThreadChecks.isMainThread()) {
            throw new IllegalStateException("Not in application's main thread");
        }
    }
}
