// Stand-in for Guava's ImmutableList as a builder makes it.
package lists;

import java.util.Collection;

public class SourceList extends Helper {
    public SourceList(Collection<?> source) {
        super(source);
    }
}
