// Stand-in for kotlin-stdlib's mapOf(pairs) under another name.
package collections;

import java.util.LinkedHashMap;
import java.util.Map;

public class Maps {
    public static Map mapOf(lang.KeyValue... pairs) {
        LinkedHashMap map = new LinkedHashMap(kotlin.collections.MapsKt.mapCapacity(pairs.length));
        for (lang.KeyValue pair : pairs) map.put(pair.X, pair.Y);
        return map;
    }
}
