// Stand-in for media3's state holder: the current state, its listeners and the executor they hear on.
package support;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

public final class StateHolder {
    public final Executor executor;
    public final List<Consumer<Object>> listeners = new CopyOnWriteArrayList<>();
    public Object state;

    public StateHolder(Object state, Executor executor) {
        this.state = state;
        this.executor = executor;
    }
}
