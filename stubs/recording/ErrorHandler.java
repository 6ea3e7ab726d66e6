// Stand-in for the record plugin's failure hook: records a job's failure on its dispatcher.
package recording;

import jobs.Dispatcher;

public class ErrorHandler implements Runnable {
    public final Dispatcher dispatcher;
    public final Throwable error;

    public ErrorHandler(Dispatcher dispatcher, Throwable error, int kind) {
        this.dispatcher = dispatcher;
        this.error = error;
    }

    @Override
    public void run() {
        dispatcher.lastError = error;
    }
}
