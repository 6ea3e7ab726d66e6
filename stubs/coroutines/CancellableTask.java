// Stand-in for kotlinx-coroutines' Job under another name: hands the cancel on to the real job.
package coroutines;

import java.util.concurrent.CancellationException;
import kotlinx.coroutines.Job;

public final class CancellableTask implements Cancellable {
    public final Job job;

    public CancellableTask(Job job) {
        this.job = job;
    }

    @Override
    public void cancel(CancellationException cause) {
        job.cancel(cause);
    }
}
