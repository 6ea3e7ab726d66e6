// Stand-in for kotlin-stdlib's shortened precondition helpers: throw the exception a failed check or require gives.
package org.apache.tika.config;

public final class a_2 {
    /** A null where a value is required. */
    public static void v(String message) {
        throw new NullPointerException(message);
    }

    /** A failed check, e.g. checkNotNull or check(condition) { message }. */
    public static void u(String message) {
        throw new IllegalStateException(message);
    }

    /** A failed require without a message. */
    public static void m() {
        throw new IllegalArgumentException();
    }
}
