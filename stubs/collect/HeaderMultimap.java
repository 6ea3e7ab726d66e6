// Stand-in for Guava's ImmutableListMultimap: each name to its list of values, names in order.
package collect;

import java.util.List;
import java.util.Map;
import com.google.common.collect.ImmutableList;

public final class HeaderMultimap {
    public final ArrayMap map;

    public HeaderMultimap(Map<String, List<String>> values) {
        Object[] entries = new Object[values.size() * 2];
        int i = 0;
        for (Map.Entry<String, List<String>> entry : values.entrySet()) {
            entries[i++] = entry.getKey();
            entries[i++] = ImmutableList.copyOf(entry.getValue());
        }
        map = new ArrayMap(values.size(), entries);
    }

    /** The values of a name; an empty list when it has none. */
    public ImmutableList getAll(Object name) {
        ImmutableList values = (ImmutableList) map.get(name);
        return values == null ? ImmutableList.of() : values;
    }
}
