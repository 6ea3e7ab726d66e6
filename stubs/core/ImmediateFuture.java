// Stand-in for CameraX's ImmediateFuture: a future done from the start; NULL_FUTURE holds null.
package core;

import java.util.concurrent.Executor;
import com.google.common.util.concurrent.ListenableFuture;

public final class ImmediateFuture extends async.ResultFuture implements ListenableFuture<Object> {
    public static final ImmediateFuture NULL_FUTURE = new ImmediateFuture(null);

    public ImmediateFuture(Object value) {
        set(value);
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        executor.execute(listener);
    }
}
