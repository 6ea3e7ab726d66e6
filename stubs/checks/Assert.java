// Stand-in for Guava's Preconditions: fails a call whose argument or state is wrong.
package checks;

public final class Assert {
    public static void checkArgument(boolean ok) {
        if (!ok) throw new IllegalArgumentException();
    }

    public static void checkState(boolean ok) {
        if (!ok) throw new IllegalStateException();
    }
}
