// Stand-in for media3's Assertions.checkState: fails when a required condition does not hold.
package checks;

public final class Conditions {
    public static void require(boolean condition) {
        if (!condition) {
            throw new IllegalStateException();
        }
    }
}
