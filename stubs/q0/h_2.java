// Stand-in for CameraX's ImmediateFuture: a future done from the start; Z holds null.
package q0;

import java.util.concurrent.Executor;

public final class h_2 extends async.ResultFuture implements c8.b_2 {
    public static final h_2 Z = new h_2(null);

    public h_2(Object value) {
        set(value);
    }

    @Override
    public void a(Runnable listener, Executor executor) {
        executor.execute(listener);
    }
}
