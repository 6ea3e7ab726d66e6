// Stand-in for the webview plugin's pigeon instance manager: the native instances Dart knows about.
package webview;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public class InstanceManager {
    public final Set<Object> instances = Collections.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap<>()));

    public boolean containsInstance(Object instance) {
        return instances.contains(instance);
    }
}
