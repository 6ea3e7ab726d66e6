/*
 * Self-managed telecom Connection bound to one CallAction that forwards system callbacks to its
 * TelecomConnectionManager. Abort, disconnect, reject and answers with video end the action. An
 * audio answer and the incoming-call UI request first check the coordinator.
 */
package app.call;

import android.telecom.Connection;

import kotlin.jvm.internal.Intrinsics;

public final class CallConnection extends Connection {
  public final TelecomConnectionManager manager;
  public final CallAction action;

  public CallConnection(TelecomConnectionManager manager, CallAction action) {
    this.manager = manager;
    this.action = action;
  }

  @Override
  public final void onAbort() {
    manager.endAction(action);
  }

  @Override
  public final void onAnswer() {
    TelecomConnectionManager owner = this.manager;
    SessionGate coordinator = owner.coordinator;
    CallAction current = this.action;
    // The answer handler runs only when the coordinator authorizes this exact action.
    if (coordinator.authorize(current)) {
      owner.answerHandler.accept(current);
    }
  }

  @Override
  public final void onDisconnect() {
    manager.endAction(action);
  }

  @Override
  public final void onReject() {
    manager.endAction(action);
  }

  @Override
  public final void onShowIncomingCallUi() {
    TelecomConnectionManager owner = this.manager;
    if (!owner.disposed) {
      Snapshot snapshot = owner.coordinator.getCurrent();
      CallAction currentAction = snapshot != null ? snapshot.action : null;
      CallAction current = this.action;
      // The UI is shown only while the coordinator's current snapshot holds an equal action, so a
      // connection for a stale action does nothing.
      if (Intrinsics.areEqual(currentAction, current)) {
        owner.showUiHandler.accept(current);
      }
    }
  }

  @Override
  public final void onAnswer(int videoState) {
    // A videoState of 0 means audio only; any video state ends the action instead of answering.
    if (videoState == 0) {
      onAnswer();
      return;
    }
    manager.endAction(action);
  }
}
