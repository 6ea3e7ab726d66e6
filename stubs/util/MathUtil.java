// Stand-in for media3's Util.constrainValue: holds a value within bounds.
package util;

public final class MathUtil {
    public static long clamp(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }
}
