// Stand-in for kotlin-stdlib's list helpers: toList, distinct and element-plus-list.
package collections;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class ListOps {
    public static List toList(Iterable items) {
        ArrayList list = new ArrayList();
        for (Object item : items) {
            list.add(item);
        }
        return list;
    }

    /** Keeps the first of each equal item, in order. */
    public static Set distinct(Iterable items) {
        LinkedHashSet set = new LinkedHashSet();
        for (Object item : items) {
            set.add(item);
        }
        return set;
    }

    /** The element first, then the list's items. */
    public static List concat(Object element, List items) {
        ArrayList list = new ArrayList(items.size() + 1);
        list.add(element);
        list.addAll(items);
        return list;
    }
}
