// Stand-in for kotlinx-coroutines' Job: hands on to a real coroutine job for completion.
package jobs;

import handlers.CompletionHandler;
import kotlin.Unit;

public class Job {
    public final kotlinx.coroutines.CompletableJob job = kotlinx.coroutines.JobKt.Job((kotlinx.coroutines.Job) null);

    public void onCompletion(CompletionHandler handler) {
        job.invokeOnCompletion(cause -> {
            handler.invoke(cause);
            return Unit.INSTANCE;
        });
    }

    // The work a serial task queue runs for this job.
    public Runnable action;

    // Who started the job; a dispatcher completes only its owner's current job.
    public Object owner;
}
