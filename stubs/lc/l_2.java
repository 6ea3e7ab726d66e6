// Stand-in for kotlin-stdlib's list builders (listOf), handing on to kotlin.collections.
package lc;

import java.util.List;

public final class l_2 {
    public static List b(Object element) {
        return kotlin.collections.CollectionsKt.listOf(element);
    }

    public static List c(Object[] elements) {
        return kotlin.collections.ArraysKt.asList(elements);
    }
}
