// Stand-in for media3's looper-bound executor: posts tasks to its Handler.
package player;

import android.os.Handler;
import java.util.concurrent.Executor;

public final class LooperExecutor implements Executor {
    public final Handler handler;

    public LooperExecutor(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable task) {
        handler.post(task);
    }
}
