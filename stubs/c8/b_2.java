// Stand-in for Guava's ListenableFuture: addListener runs the listener on the executor once the future is done.
package c8;

import java.util.concurrent.Executor;

public interface b_2 {
    void a(Runnable listener, Executor executor);
}
