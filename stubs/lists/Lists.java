// Stand-in for Kotlin-stdlib's listOf: fixed lists of the given elements.
package lists;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class Lists {
    public static List<Object> single(Object value) {
        return Collections.singletonList(value);
    }

    public static List<Object> of(Object... values) {
        return Arrays.asList(values);
    }
}
