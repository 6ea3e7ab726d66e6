// Stand-in for kotlin-stdlib's listOf(vararg): an immutable list of the elements, handed on to kotlin.
package collections;

import java.util.List;

public final class ArrayCollections {
    public static <T> List<T> listOf(T[] elements) {
        return kotlin.collections.CollectionsKt.listOf(elements);
    }
}
