// Stand-in for Guava's ImmutableList.Builder: collects values, then fixes them in a list.
package collect;

import java.util.ArrayList;
import java.util.List;

public final class ItemListBuilder {
    final List<Object> items;

    public ItemListBuilder(int expectedSize) {
        items = new ArrayList<>(expectedSize);
    }

    public ItemListBuilder add(Object item) {
        if (item == null) throw new NullPointerException();
        items.add(item);
        return this;
    }

    public ArrayItemList build() {
        return items.isEmpty() ? ArrayItemList.EMPTY : new ArrayItemList(items.toArray());
    }
}
