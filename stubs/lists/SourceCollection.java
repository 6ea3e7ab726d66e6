// Stand-in for Guava's ImmutableList.Builder: collects items, then builds a fixed list.
package lists;

import java.util.ArrayList;
import java.util.List;

public class SourceCollection {
    public final List<Object> items = new ArrayList<>();

    public SourceList build() {
        return new SourceList(items);
    }
}
