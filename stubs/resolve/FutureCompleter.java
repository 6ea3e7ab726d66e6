// Stand-in for AndroidX's CallbackToFutureAdapter completer as CameraX gets it: completes itself, the future its listeners wait on.
package resolve;

import java.util.concurrent.Executor;
import com.google.common.util.concurrent.ListenableFuture;

public final class FutureCompleter extends concurrent.Completer implements ListenableFuture<Object> {
    @Override
    public void addListener(Runnable listener, Executor executor) {
        whenComplete((value, error) -> executor.execute(listener));
    }
}
