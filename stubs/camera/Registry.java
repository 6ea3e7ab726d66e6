// Stand-in for a source registry: binds a result or a listener to each wrapped source state.
package camera;

import java.util.HashMap;
import java.util.Map;

import listeners.Listener;
import video.Wrapper;

public class Registry {
    public final Map<Wrapper, Object> results = new HashMap<>();
    public final Map<Wrapper, Listener> listeners = new HashMap<>();

    public synchronized void bindResult(Wrapper key, Object result) {
        results.put(key, result);
    }

    public synchronized void bindListener(Wrapper key, Listener listener) {
        listeners.put(key, listener);
    }
}
