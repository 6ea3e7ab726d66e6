/*
 * Immutable record of the current call: its action, the time at which a ringing or authorizing
 * call expires, and its phase. SessionGate stores one and replaces it whole when the phase
 * changes.
 */
package app.call;

public final class Snapshot {
    public final CallAction action;
    public final long expiresAtMillis;
    public final CallPhase phase;

    public Snapshot(CallAction action, long expiresAtMillis, CallPhase phase) {
        this.action = action;
        this.expiresAtMillis = expiresAtMillis;
        this.phase = phase;
    }

    /**
     * Copies action and expiry unchanged, so a phase change never extends the deadline.
     */
    public static Snapshot withPhase(Snapshot snapshot, CallPhase callPhase) {
        return new Snapshot(snapshot.action, snapshot.expiresAtMillis, callPhase);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof Snapshot)) {
                return false;
            }
            Snapshot snapshot = (Snapshot) obj;
            // Equal only when all three fields match; two snapshots of the same action in
            // different phases differ.
            if (!this.action.equals(snapshot.action) || this.expiresAtMillis != snapshot.expiresAtMillis || this.phase != snapshot.phase) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes (action.hashCode() * 31 + hash of expiry) * 31 + phase.hashCode(); the enum's
        // hash is identity-based, so the value can differ between runs.
        return this.phase.hashCode() + ((Long.hashCode(this.expiresAtMillis) + (this.action.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "Snapshot(action=" + this.action + ", expiresAtMillis=" + this.expiresAtMillis + ", phase=" + this.phase + ")";
    }
}
