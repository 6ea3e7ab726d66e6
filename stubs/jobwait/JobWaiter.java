// Stand-in for the printing plugin's job waiter: the waiting thread, the finished check, and the result to answer.
package jobwait;

import java.util.function.BooleanSupplier;

public final class JobWaiter {
    public Object runner;
    public final BooleanSupplier finished;
    public final ub.q_2 result;

    public JobWaiter(BooleanSupplier finished, ub.q_2 result) {
        this.finished = finished;
        this.result = result;
    }
}
