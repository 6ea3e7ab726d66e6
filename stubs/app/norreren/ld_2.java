// Stand-in for CameraX's CameraXExecutors.directExecutor: runs each task on the calling thread.
package app.norreren;

import java.util.concurrent.Executor;

public final class ld_2 {
    public static Executor a() {
        return common.DirectExecutor.INSTANCE;
    }
}
