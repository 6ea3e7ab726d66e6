// Stand-in for the webview pigeon's instance manager: instances by identifier; an identifier is taken once.
package webview;

import java.util.HashMap;
import java.util.Map;

public final class PigeonInstanceManager {
    public final Map<Long, Object> instances = new HashMap<>();

    public synchronized void addDartCreatedInstance(long identifier, Object instance) {
        if (instances.containsKey(identifier)) {
            throw new IllegalArgumentException("Instance with identifier " + identifier + " already exists.");
        }
        instances.put(identifier, instance);
    }
}
