// Stand-in for kotlin-stdlib's array helpers (asList), handing on to kotlin.collections.
package lc;

import java.util.List;

public final class i {
    public static List m(Object[] elements) {
        return kotlin.collections.ArraysKt.asList(elements);
    }
}
