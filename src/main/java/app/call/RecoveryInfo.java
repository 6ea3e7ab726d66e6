/*
 * Holds one offered recovery: its id, identity, answer flag and expiry in ms. equals compares all
 * four fields, and hashCode mixes the same four, so equal objects hash equally.
 */
package app.call;

public final class RecoveryInfo {
    public final String recoveryId;
    public final CallIdentity identity;
    public final boolean answer;
    public final long expiresAtMillis;

    public RecoveryInfo(String recoveryId, CallIdentity identity, boolean answer, long expiresAtMillis) {
        // A null id throws here, through getClass.
        recoveryId.getClass();
        this.recoveryId = recoveryId;
        this.identity = identity;
        this.answer = answer;
        this.expiresAtMillis = expiresAtMillis;
    }

    @Override
    public final int hashCode() {
        // Equals ((id * 31 + identity) * 31 + answer) * 31 + expiry, using the usual factor-31
        // mixing.
        return Long.hashCode(this.expiresAtMillis)
            + (Boolean.hashCode(this.answer) + (this.identity.hashCode() + (this.recoveryId.hashCode() * 31)) * 31) * 31;
    }

    @Override
    public final String toString() {
        return "AndroidAudioRecovery(id=" + this.recoveryId + ", identity=" + this.identity + ", answer=" + this.answer + ", expiresAtMillis=" + this.expiresAtMillis + ")";
    }

    @Override
    public final boolean equals(Object otherObj) {
        if (this == otherObj) return true;
        if (!(otherObj instanceof RecoveryInfo other)) return false;
        return this.recoveryId.equals(other.recoveryId) && this.identity.equals(other.identity) && this.answer == other.answer && this.expiresAtMillis == other.expiresAtMillis;
    }
}
