// Stand-in for Guava's ImmutableList: a fixed list of values.
package collect;

import java.util.AbstractList;
import java.util.Collection;

public class ItemList extends AbstractList<Object> {
    public static final ItemIterator EMPTY_ITERATOR = new ItemIterator(new Object[0]);
    final Object[] items;

    protected ItemList(Object[] items) {
        this.items = items;
    }

    public static ItemList copyOf(Collection values) {
        return values instanceof ItemList ? (ItemList) values : new ArrayItemList(values.toArray());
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
