// Stand-in for the record plugin's error command: a failure from outside that ends the reading loop.
package recorder;

public final class ErrorCommand implements Command {
    public final Throwable error;

    public ErrorCommand(Throwable error) {
        this.error = error;
    }
}
