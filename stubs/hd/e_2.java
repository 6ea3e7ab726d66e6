// Stand-in for kotlin-stdlib's Regex: X is the compiled pattern.
package hd;

import java.util.regex.Pattern;

public final class e_2 {
    public final Pattern X;

    public e_2(String pattern) {
        this.X = Pattern.compile(pattern);
    }
}
