// Stand-in for media3's state-change delivery: tells a StateHolder's listeners the new state.
package player;

import java.util.function.Consumer;
import support.StateHolder;

public final class StateUpdate implements Runnable {
    public final StateHolder holder;
    public final Object state;

    public StateUpdate(StateHolder holder, Object state, int kind) {
        this.holder = holder;
        this.state = state;
    }

    @Override
    public void run() {
        for (Consumer<Object> listener : holder.listeners) {
            listener.accept(state);
        }
    }
}
