// Stand-in for the record plugin's stop command: the result to answer and the step to run once finished.
package recorder;

import io.flutter.plugin.common.MethodChannel;

public final class StopCommand implements Command {
    public final MethodChannel.Result result;
    public final Runnable callback;

    public StopCommand(MethodChannel.Result result, Runnable callback) {
        this.result = result;
        this.callback = callback;
    }
}
