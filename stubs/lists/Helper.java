// Stand-in for Guava's ImmutableList under another name: a fixed copy of a list.
package lists;

import java.util.Collection;

public class Helper extends collect.ItemList {
    public Helper(Collection<?> source) {
        super(source.toArray());
    }

    public static Helper copyOf(Collection source) {
        return new Helper(source);
    }
}
