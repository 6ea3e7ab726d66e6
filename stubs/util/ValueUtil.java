// Stand-in for kotlin-stdlib's Intrinsics.areEqual under another name: null-safe equals.
package util;

public final class ValueUtil extends zc.h_2 {
    public static boolean areEqual(Object first, Object second) {
        return a(first, second);
    }
}
