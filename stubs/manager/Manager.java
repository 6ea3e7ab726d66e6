// Stand-in for CameraX's surface processor node: keeps each output surface by its key.
package manager;

import java.util.LinkedHashMap;
import java.util.Map;

import preview.Key;

public class Manager {
    public final Map<Key, Object> outputs = new LinkedHashMap<>();

    public synchronized void handleEntry(Key key, Map.Entry entry) {
        outputs.put(key, entry.getValue());
    }
}
