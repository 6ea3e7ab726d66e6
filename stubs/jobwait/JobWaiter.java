// Stand-in for the printing plugin's job waiter: the waiting thread, the finished check, and the result to answer.
package jobwait;

import java.util.function.BooleanSupplier;
import io.flutter.plugin.common.MethodChannel;

public final class JobWaiter {
    public Object runner;
    public final BooleanSupplier finished;
    public final MethodChannel.Result result;

    public JobWaiter(BooleanSupplier finished, MethodChannel.Result result) {
        this.finished = finished;
        this.result = result;
    }
}
