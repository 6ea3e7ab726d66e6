package app.call;

public final class CallRetryTask implements Runnable {
    public final zc.m_2 session;
    public final long callId;
    public CallRetryTask(zc.m_2 session, long callId) {
        this.session = session; this.callId = callId;
    }
    /**
     * Calls completeShutdown with the captured id and false. It does no generation check of its
     * own.
     */
    @Override public void run() { AudioCallHost.completeShutdown(session, callId, false); }
}
