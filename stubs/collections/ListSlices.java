// Stand-in for kotlin-stdlib's first() and drop(1) on lists: the head and the rest, handed on to kotlin.
package collections;

import java.util.List;

public final class ListSlices {
    public static <T> T first(List<T> list) {
        return kotlin.collections.CollectionsKt.first(list);
    }

    public static <T> List<T> tail(List<T> list) {
        return kotlin.collections.CollectionsKt.drop(list, 1);
    }
}
