// Stand-in for kotlin-stdlib's shortened rethrow helper: wraps a checked failure in a RuntimeException.
package lang;

public final class Rethrow {
    public static void asUnchecked(Throwable error) {
        throw new RuntimeException(error);
    }
}
