// Stand-in for kotlin-stdlib's EnumEntriesList under a short name.
package rc;

public final class b_2<E extends Enum<E>> extends enums.ArrayEntryList<E> implements a_2<E> {
    public b_2(E[] values) {
        super(values);
    }
}
