// Stand-in for the printing plugin's main-thread step: kind 20 checks whether the job finished, 21 reports a failure.
package events;

import jobwait.JobWaiter;

public final class MainThreadTask implements Runnable {
    public final JobWaiter waiter;
    public final Object argument;
    public final int kind;

    public MainThreadTask(JobWaiter waiter, Object argument, int kind) {
        this.waiter = waiter;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 20) {
            if (waiter.finished.getAsBoolean()) {
                ((boolean[]) argument)[0] = false;
                if (waiter.result != null) waiter.result.success(true);
            }
        } else if (waiter.result != null) {
            waiter.result.error("print_failed", ((Exception) argument).getMessage(), null);
        }
    }
}
