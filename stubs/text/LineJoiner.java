// Stand-in for Guava's Joiner: joins values with a separator.
package text;

import java.util.List;

public final class LineJoiner {
    public final String separator;

    public LineJoiner(String separator, int kind) {
        this.separator = separator;
    }

    public String join(List values) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < values.size(); i++) {
            if (i > 0) out.append(separator);
            out.append(values.get(i));
        }
        return out.toString();
    }
}
