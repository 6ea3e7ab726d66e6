// Stand-in for kotlin-stdlib's Intrinsics.areEqual: null-safe equals.
package zc;

public class h_2 {
    public static boolean a(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
