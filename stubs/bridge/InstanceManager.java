// Stand-in for Flutter pigeon's instance manager: maps Dart-side identifiers to native instances.
package bridge;

import java.util.HashMap;
import java.util.Map;

public final class InstanceManager {
    public final Map<Long, Object> instances = new HashMap<>();
    public boolean closed;

    public void checkState() {
        if (closed) throw new IllegalStateException("Instance manager is closed");
    }

    // An identifier names one instance for its whole life, so a second add under it is refused.
    public void addInstance(long identifier, Object instance) {
        if (identifier < 0) throw new IllegalArgumentException("Identifier must be >= 0: " + identifier);
        if (instances.containsKey(identifier)) throw new IllegalArgumentException("Identifier already in use: " + identifier);
        instances.put(identifier, instance);
    }
}
