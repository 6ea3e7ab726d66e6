// Stand-in for kotlin-stdlib's EmptyMap.
package lc;

import java.util.Map;

public final class t_2 {
    public static final Map X = kotlin.collections.MapsKt.emptyMap();
}
