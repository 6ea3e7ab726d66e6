package app.call;

import kotlin.jvm.internal.Ref;

public final class CallRetryTask implements Runnable {
    public final Ref.BooleanRef completed;
    public final long token;
    public CallRetryTask(Ref.BooleanRef completed, long token) {
        this.completed = completed; this.token = token;
    }
    /**
     * Calls completeShutdown with the captured token and false. It does no generation check of its
     * own.
     */
    @Override public void run() { AudioCallHost.completeShutdown(completed, token, false); }
}
