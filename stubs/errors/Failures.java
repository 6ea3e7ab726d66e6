// Stand-in for kotlin-stdlib's require failure: throws IllegalArgumentException with the message.
package errors;

public final class Failures {
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    /** Kotlin's ArrayDeque.removeFirst on an empty deque. */
    public static void emptyCollection() {
        throw new java.util.NoSuchElementException("ArrayDeque is empty.");
    }
}
