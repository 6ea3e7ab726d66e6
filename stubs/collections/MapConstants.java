// Stand-in for kotlin-stdlib's EmptyMap under another name.
package collections;

import java.util.Map;

public final class MapConstants {
    public static final Map EMPTY = lc.t_2.X;
}
