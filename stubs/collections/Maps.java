// Stand-in for kotlin-stdlib's mapOf(pairs) under another name.
package collections;

import java.util.Map;

public class Maps {
    public static Map mapOf(kc.g_2... pairs) {
        return lc.v_2.c(pairs);
    }

    public static Map asMutable(Object map) {
        return (Map) map;
    }
}
