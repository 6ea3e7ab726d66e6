/*
 * Stops a HandlerThread's looper: kind 0 quits and then waits up to one second for the thread to
 * end, while any other kind only quits.
 */
package app.camera;

import android.os.HandlerThread;

public final class ThreadQuitRunnable implements Runnable {
    public final int kind;
    public final HandlerThread thread;

    public ThreadQuitRunnable(HandlerThread thread, int kind) {
        this.kind = kind;
        this.thread = thread;
    }

    @Override
    public final void run() {
        try {
            switch (kind) {
                case 0: {
                    HandlerThread thread = this.thread;
                    thread.quit();
                    // join throws the checked InterruptedException if the wait is interrupted; the
                    // catch below rethrows it unchanged.
                    thread.join(1000L);
                    return;
                }
                default: {
                    thread.quit();
                    return;
                }
            }
        } catch (Throwable exception) {
            // rethrow never returns normally; the throw keyword is needed only so Java accepts
            // that control ends here.
            throw rethrow(exception);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
