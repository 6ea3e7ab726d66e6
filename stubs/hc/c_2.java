// Stand-in for the webview pigeon's instance manager: instances by identifier; an identifier is taken once.
package hc;

import java.util.HashMap;
import java.util.Map;

public final class c_2 {
    public final Map<Long, Object> instances = new HashMap<>();

    public synchronized void a(long identifier, Object instance) {
        if (instances.containsKey(identifier)) {
            throw new IllegalArgumentException("Instance with identifier " + identifier + " already exists.");
        }
        instances.put(identifier, instance);
    }
}
