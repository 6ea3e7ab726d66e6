// Stand-in for kotlin-stdlib's Set.plus(Iterable): a new set with the items of both, in order.
package collections;

import java.util.LinkedHashSet;
import java.util.Set;

public final class SetOps {
    public static Set union(Set first, Iterable second) {
        LinkedHashSet set = new LinkedHashSet(first);
        for (Object item : second) {
            set.add(item);
        }
        return set;
    }
}
