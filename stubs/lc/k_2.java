// Stand-in for kotlin-stdlib's iterable helpers (toList, contains, first, toLongArray, toSet), handing on to kotlin.collections.
package lc;

import java.util.Collection;
import java.util.List;
import java.util.Set;

public final class k_2 {
    public static List B(Iterable iterable) {
        return kotlin.collections.CollectionsKt.toList(iterable);
    }

    public static boolean k(Iterable iterable, Object element) {
        return kotlin.collections.CollectionsKt.contains(iterable, element);
    }

    public static Object m(Iterable iterable) {
        return kotlin.collections.CollectionsKt.first(iterable);
    }

    public static long[] C(Collection<Long> collection) {
        return kotlin.collections.CollectionsKt.toLongArray(collection);
    }

    public static Set F(Iterable iterable) {
        return kotlin.collections.CollectionsKt.toSet(iterable);
    }
}
