// Stand-in for CameraX's ImmediateFuture: a future done from the start; NULL_FUTURE holds null.
package core;

import java.util.concurrent.Executor;

public final class ImmediateFuture extends async.ResultFuture implements c8.b_2 {
    public static final ImmediateFuture NULL_FUTURE = new ImmediateFuture(null);

    public ImmediateFuture(Object value) {
        set(value);
    }

    @Override
    public void a(Runnable listener, Executor executor) {
        executor.execute(listener);
    }
}
