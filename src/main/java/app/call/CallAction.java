/*
 * Value type that ties a call identity to a generation and a nonce. Two actions are equal only
 * when all three match, so code comparing a connection's action with the coordinator's snapshot
 * can tell a stale action for the same call from the current one.
 */
package app.call;

import kotlin.jvm.internal.Intrinsics;

public final class CallAction {
  public final CallIdentity identity;
  public final long generation;
  public final String nonce;

  public CallAction(CallIdentity identity, long generation, String nonce) {
    this.identity = identity;
    this.generation = generation;
    this.nonce = nonce;
  }

  @Override
  public final boolean equals(Object other) {
    if (this != other) {
      if (other instanceof CallAction) {
        CallAction action = (CallAction) other;
        if (identity.equals(action.identity) && generation == action.generation && Intrinsics.areEqual(nonce, action.nonce)) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int result = identity.hashCode() * 31;
    result = (Long.hashCode(generation) + result) * 31;
    // Hashes the fields in the same order as equals. Unlike equals, it needs a non-null nonce.
    return nonce.hashCode() + result;
  }

  @Override
  public final String toString() {
    return "Action(identity=" + identity + ", generation=" + generation + ", nonce=" + nonce + ")";
  }
}
