// Stand-in for kotlin-stdlib's EnumEntries under a short name.
package rc;

public interface a_2<E extends Enum<E>> extends enums.EntryList<E> {
}
