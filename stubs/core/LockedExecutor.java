// Stand-in for CameraX's CameraExecutor: camera work on one thread, its shutdown guarded by a lock.
package core;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class LockedExecutor implements Executor {
    public final Object lock = new Object();
    public final ExecutorService service = Executors.newSingleThreadExecutor();

    @Override
    public void execute(Runnable task) {
        synchronized (lock) {
            service.execute(task);
        }
    }
}
