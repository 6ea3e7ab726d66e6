/*
 * Pairs a command with the action it applies to; equality needs the same enum constant and an
 * equal action.
 */
package app.call;

import kotlin.jvm.internal.Intrinsics;

public final class CallRequest {
  public final CallCommand command;
  public final CallAction action;

  public CallRequest(CallCommand command, CallAction action) {
    this.command = command;
    this.action = action;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof CallRequest)) {
      return false;
    }
    CallRequest request = (CallRequest) other;
    if (command != request.command) {
      return false;
    }
    return Intrinsics.areEqual(action, request.action);
  }

  @Override
  public final int hashCode() {
    // Enum hashCode is identity-based, so this value can differ between process runs even for
    // equal requests.
    return action.hashCode() + command.hashCode() * 31;
  }

  @Override
  public final String toString() {
    return "Request(command=" + command + ", action=" + action + ")";
  }
}
