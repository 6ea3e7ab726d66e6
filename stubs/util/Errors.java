// Stand-in for a library's unchecked wrap of a setup failure: throws RuntimeException with the message and cause.
package util;

public final class Errors {
    public static void raise(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }
}
