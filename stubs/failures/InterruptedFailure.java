// Stand-in for CameraX's wrapping of an interrupted wait in an unchecked failure.
package failures;

public final class InterruptedFailure extends RuntimeException {
    public InterruptedFailure(InterruptedException cause) {
        super(cause);
    }
}
