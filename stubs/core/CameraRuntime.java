// Stand-in for CameraX's CameraX instance: init state, its lock, scheduler handler and thread, camera executor.
package core;

import android.os.Handler;
import android.os.HandlerThread;
import async.ResultFuture;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public class CameraRuntime {
    public final Object lock = new Object();
    public ServiceLocator state = ServiceLocator.UNINITIALIZED;
    public ResultFuture shutdownFuture;
    public final ListenerRegistry listenerRegistry = new ListenerRegistry();
    public Handler handler;
    public HandlerThread handlerThread;
    public Executor executor;
    public ExecutorService scheduler;
    /** The camera-pipe presence source torn down with the runtime. */
    public shared.PresenceTracker presence;

    /** Stops the retry scheduler; a missing one is fine. */
    public static void stop(ExecutorService scheduler) {
        if (scheduler != null) {
            scheduler.shutdownNow();
        }
    }
}
