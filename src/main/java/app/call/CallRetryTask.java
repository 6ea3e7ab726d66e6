package app.call;

import kotlin.jvm.internal.Ref;

public final class CallRetryTask implements Runnable {
    public final Ref.BooleanRef session;
    public final long callId;
    public CallRetryTask(Ref.BooleanRef session, long callId) {
        this.session = session; this.callId = callId;
    }
    /**
     * Calls completeShutdown with the captured id and false. It does no generation check of its
     * own.
     */
    @Override public void run() { AudioCallHost.completeShutdown(session, callId, false); }
}
