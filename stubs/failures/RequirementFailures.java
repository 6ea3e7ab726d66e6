// Stand-in for kotlin-stdlib's failed require(): throws IllegalArgumentException with the message.
package failures;

public final class RequirementFailures {
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
