// Stand-in for kotlin-stdlib's listOf under another name.
package collections;

import java.util.List;

public final class Lists {
    public static List<Object> listOf(Object... elements) {
        return kotlin.collections.CollectionsKt.listOf(elements);
    }
}
