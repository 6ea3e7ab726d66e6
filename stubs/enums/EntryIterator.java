// Stand-in for kotlin-stdlib's list iterator over an enum's entries: walks the entries in order.
package enums;

import java.util.Iterator;

public final class EntryIterator implements Iterator<Object> {
    private final Iterator<?> it;

    public EntryIterator(EntryList<?> entries) {
        this.it = entries.iterator();
    }

    @Override
    public boolean hasNext() {
        return it.hasNext();
    }

    @Override
    public Object next() {
        return it.next();
    }
}
