// Stand-in for the record plugin's job dispatcher: one current job, completed with success or a cause.
package jobs;

public class Dispatcher {
    public Job currentJob;
    public Throwable lastError;

    // mask is Kotlin's default-argument mask and changes nothing here.
    public static void complete(Dispatcher dispatcher, Job job, boolean success, Throwable cause, Runnable after, int mask) {
        if (success) job.job.complete();
        else job.job.completeExceptionally(cause);
        if (after != null) after.run();
    }
}
