// Stand-in for kotlin-stdlib's addAll(Iterable) helper.
package lc;

import java.util.Collection;

public final class q_2 {
    public static boolean h(Iterable elements, Collection target) {
        return kotlin.collections.CollectionsKt.addAll(target, elements);
    }
}
