/*
 * Shuts the host down if the call of this generation is still starting when the timeout fires.
 */
package app.call;

public final class CallTimeoutTask implements Runnable {
    public final long callId;
    public CallTimeoutTask(long callId) { this.callId = callId; }
    @Override public void run() { if (callId == AudioCallHost.generation && AudioCallHost.starting) AudioCallHost.shutdown(); }
}
