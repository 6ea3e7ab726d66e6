// Stand-in for Guava's ImmutableList: a fixed copy of a list.
package lists;

import java.util.AbstractList;
import java.util.Collection;

public class Helper extends AbstractList<Object> {
    final Object[] items;

    public Helper(Collection<?> source) {
        items = source.toArray();
    }

    public static Helper copyOf(Collection<?> source) {
        return new Helper(source);
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
