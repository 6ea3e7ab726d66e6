// Stand-in for kotlin-stdlib's EmptyList.
package lc;

import java.util.List;

public final class s_2 {
    public static final List X = kotlin.collections.CollectionsKt.emptyList();
}
