/*
 * Key for one call made of an account id and a call id, compared field by field. It keys the
 * handled-call map and the pending-offer check.
 */
package app.call;

public final class CallIdentity {
  public final int accountId;
  public final int callId;

  public CallIdentity(int accountId, int callId) {
    this.accountId = accountId;
    this.callId = callId;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof CallIdentity)) {
      return false;
    }
    CallIdentity identity = (CallIdentity) other;
    if (this.accountId != identity.accountId) {
      return false;
    }
    return this.callId == identity.callId;
  }

  @Override
  public final int hashCode() {
    // Example: accountId 2, callId 5 gives 2*31+5 = 67.
    return Integer.hashCode(this.callId) + Integer.hashCode(this.accountId) * 31;
  }

  @Override
  public final String toString() {
    return "Identity(accountId=" + this.accountId + ", callId=" + this.callId + ")";
  }
}
