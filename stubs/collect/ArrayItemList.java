// Stand-in for Guava's RegularImmutableList: an ImmutableList over an array.
package collect;

public final class ArrayItemList extends ItemList {
    public static final ArrayItemList EMPTY = new ArrayItemList(new Object[0]);

    ArrayItemList(Object[] items) {
        super(items);
    }
}
