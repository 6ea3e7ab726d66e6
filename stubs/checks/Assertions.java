// Stand-in for CameraX's Preconditions.checkState: fails with the message when the condition is false.
package checks;

public final class Assertions {
    public static void require(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
