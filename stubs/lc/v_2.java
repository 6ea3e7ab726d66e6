// Stand-in for kotlin-stdlib's map helpers (mapOf, plus, mapCapacity), handing on to kotlin.collections.
package lc;

import java.util.LinkedHashMap;
import java.util.Map;

public final class v_2 {
    public static int b(int expectedSize) {
        return kotlin.collections.MapsKt.mapCapacity(expectedSize);
    }

    public static Map c(kc.g_2[] pairs) {
        LinkedHashMap map = new LinkedHashMap(b(pairs.length));
        for (kc.g_2 pair : pairs) map.put(pair.X, pair.Y);
        return map;
    }

    public static LinkedHashMap d(Map map, Map other) {
        LinkedHashMap result = new LinkedHashMap(map);
        result.putAll(other);
        return result;
    }

    public static void e(Map map, kc.g_2[] pairs) {
        for (kc.g_2 pair : pairs) map.put(pair.X, pair.Y);
    }
}
