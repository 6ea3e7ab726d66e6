// Stand-in for kotlinx-coroutines' dispatcher: the interceptor that runs resumed work on its executor.
package dispatch;

import coroutine.Interceptor;

import java.util.concurrent.Executor;

public class Dispatcher implements Interceptor {
    public final Executor executor;

    public Dispatcher(Executor executor) {
        this.executor = executor;
    }

    @Override
    public Object get(Object key) {
        return key == KEY ? this : null;
    }

    public void dispatch(Runnable block) {
        executor.execute(block);
    }
}
