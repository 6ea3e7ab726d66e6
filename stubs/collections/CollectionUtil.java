// Stand-in for kotlin-stdlib's iterable helpers (toList copy, first), handing on to kotlin.collections.
package collections;

import java.util.List;

public final class CollectionUtil {
    public static List copy(Iterable iterable) {
        return kotlin.collections.CollectionsKt.toList(iterable);
    }

    public static Object first(Iterable iterable) {
        return kotlin.collections.CollectionsKt.first(iterable);
    }
}
