// Stand-in for a shipped library's pending-work counter: counts posted work not yet run.
package app.dispatch2;

public final class PendingCounter {
    public int pendingCount;
}
