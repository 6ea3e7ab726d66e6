// Stand-in for kotlin-stdlib's collectionSizeOrDefault: a collection's size, 10 for other iterables.
package collections;

import java.util.Collection;

public final class CollectionOps {
    public static int capacityFor(Iterable items) {
        return items instanceof Collection ? ((Collection) items).size() : 10;
    }
}
