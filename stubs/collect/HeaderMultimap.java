// Stand-in for Guava's ImmutableListMultimap: each name to its list of values, names in order.
package collect;

import java.util.List;
import java.util.Map;

public final class HeaderMultimap {
    public final ArrayMap map;

    public HeaderMultimap(Map<String, List<String>> values) {
        Object[] entries = new Object[values.size() * 2];
        int i = 0;
        for (Map.Entry<String, List<String>> entry : values.entrySet()) {
            entries[i++] = entry.getKey();
            entries[i++] = new ArrayItemList(entry.getValue().toArray());
        }
        map = new ArrayMap(values.size(), entries);
    }

    /** The values of a name; an empty list when it has none. */
    public ItemList getAll(Object name) {
        ItemList values = (ItemList) map.get(name);
        return values == null ? ArrayItemList.EMPTY : values;
    }
}
