// Stand-in for a bounded cache: keeps the newest entries up to its capacity, dropping the eldest.
package store;

import java.util.LinkedHashMap;
import java.util.Map;

public final class BoundedStore extends LinkedHashMap<Object, Object> {
    public final int capacity;

    public BoundedStore(int capacity) {
        this.capacity = capacity;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<Object, Object> eldest) {
        return size() > capacity;
    }
}
