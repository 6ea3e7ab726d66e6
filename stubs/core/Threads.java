// Stand-in for CameraX's Threads.checkMainThread: fails off the main thread.
package core;

import app.norreren.ThreadChecks;

public final class Threads {
    public static void checkMainThread() {
        if (!ThreadChecks.isMainThread()) {
            throw new IllegalStateException("Not in application's main thread");
        }
    }
}
