// Stand-in for kotlin-stdlib's EnumEntries: an enum's constants as an immutable list.
package enums;

public interface EntryList<E extends Enum<E>> extends kotlin.enums.EnumEntries<E> {
}
