// Stand-in for kotlin-stdlib's EnumEntriesList: the enum's values() as an immutable list, handed on to kotlin's enumEntries.
package enums;

import java.util.AbstractList;
import java.util.List;

public class ArrayEntryList<E extends Enum<E>> extends AbstractList<E> implements EntryList<E> {
    private final List<E> entries;

    public ArrayEntryList(E[] values) {
        this.entries = kotlin.enums.EnumEntriesKt.enumEntries(values);
    }

    @Override
    public E get(int index) {
        return entries.get(index);
    }

    @Override
    public int size() {
        return entries.size();
    }
}
