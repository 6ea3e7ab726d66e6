// Stand-in for kotlin-stdlib's collectionSizeOrDefault(10).
package lc;

import java.util.Collection;

public final class m_2 {
    public static int g(Iterable iterable) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : 10;
    }
}
