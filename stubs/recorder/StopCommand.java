// Stand-in for the record plugin's stop command: the result to answer and the step to run once finished.
package recorder;

public final class StopCommand implements Command {
    public final ub.q_2 result;
    public final Runnable callback;

    public StopCommand(ub.q_2 result, Runnable callback) {
        this.result = result;
        this.callback = callback;
    }
}
