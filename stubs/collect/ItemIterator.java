// Stand-in for Guava's UnmodifiableIterator: walks values and cannot remove them.
package collect;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ItemIterator implements Iterator<Object> {
    final Object[] items;
    int next;

    ItemIterator(Object[] items) {
        this.items = items;
    }

    @Override
    public boolean hasNext() {
        return next < items.length;
    }

    @Override
    public Object next() {
        if (next >= items.length) throw new NoSuchElementException();
        return items[next++];
    }
}
