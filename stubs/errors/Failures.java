// Stand-in for kotlin-stdlib's (and Dagger's) throw helpers as R8 outlined them: each throws what a failed require, check, checkNotNull, removeFirst or when throws.
package errors;

public final class Failures {
    /** A failed require with its message. */
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    /** A failed require without a message. */
    public static void illegalArgument() {
        throw new IllegalArgumentException();
    }

    /** A failed check, e.g. checkNotNull or check(condition) { message }. */
    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    /** A delegate set twice or used unset. */
    public static void illegalState() {
        throw new IllegalStateException();
    }

    /** A null where a value is required. */
    public static void nullPointer(String message) {
        throw new NullPointerException(message);
    }

    /** A when without a matching branch. */
    public static void noWhenBranchMatched() {
        throw new kotlin.NoWhenBranchMatchedException();
    }

    /** Kotlin's ArrayDeque.removeFirst on an empty deque. */
    public static void emptyCollection() {
        throw new java.util.NoSuchElementException("ArrayDeque is empty.");
    }
}
