// Stand-in for AndroidX's CallbackToFutureAdapter completer as CameraX gets it: completes itself, the future its listeners wait on.
package resolve;

import java.util.concurrent.Executor;

public final class FutureCompleter extends concurrent.Completer implements c8.b_2 {
    @Override
    public void a(Runnable listener, Executor executor) {
        whenComplete((value, error) -> executor.execute(listener));
    }
}
