// Stand-in for the record plugin's error event: the failure that ended a recording.
package recorder;

public final class ErrorEvent {
    public final Throwable error;

    public ErrorEvent(Throwable error) {
        this.error = error;
    }
}
