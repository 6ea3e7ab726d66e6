/*
 * Tracks one call action and the self-managed Connection created for it under a fixed phone
 * account handle. createConnection returns a ringing connection only when the handle, the nonce
 * and the coordinator's snapshot all match the current action. endAction tears down: it releases
 * the action with the coordinator, cancels the timeout, disconnects and destroys the connection,
 * and notifies the disconnect handler. dispose and the ending callbacks of CallConnection both go
 * through endAction.
 */
package app.call;

import android.content.ComponentName;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telecom.Connection;
import android.telecom.DisconnectCause;
import android.telecom.PhoneAccount;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;

import app.camera.DispatchRunnable;
import id.briladex.hrd.AndroidAudioConnectionService;
import kotlin.jvm.internal.Intrinsics;

public final class TelecomConnectionManager {
  public static TelecomConnectionManager active;
  public CallAction currentAction;
  public CallConnection currentConnection;
  public boolean disposed;
  /**
   * Reset to false by endAction.
   */
  public boolean answered;
  /**
   * Pending task on the main handler; endAction cancels it.
   */
  public DispatchRunnable timeoutTask;
  public final Context context;
  public final SessionGate coordinator;
  public final ActionListener answerHandler;
  public final ActionListener disconnectHandler;
  public final CallStateListener showUiHandler;
  public final ActionListener rejectHandler;
  public final PhoneAccountHandle accountHandle;
  public final Handler mainHandler;

  public TelecomConnectionManager(Context context, SessionGate coordinator, ActionListener answerHandler, ActionListener disconnectHandler, CallStateListener showUiHandler, ActionListener rejectHandler) {
    this.context = context;
    this.coordinator = coordinator;
    this.answerHandler = answerHandler;
    this.disconnectHandler = disconnectHandler;
    this.showUiHandler = showUiHandler;
    this.rejectHandler = rejectHandler;
    // Pairs the connection service component with a fixed id; createConnection accepts only this
    // handle.
    this.accountHandle = new PhoneAccountHandle(new ComponentName(context, AndroidAudioConnectionService.class), "briladex_audio");
    this.mainHandler = new Handler(Looper.getMainLooper());
  }

  /**
   * Ends the current action before setting disposed, so endAction still sees disposed as false and
   * notifies the disconnect handler.
   */
  public final void dispose() {
    if (this.disposed) {
      return;
    }
    CallAction action = this.currentAction;
    if (action != null) {
      this.endAction(action);
    }
    this.disposed = true;
  }

  public final CallConnection createConnection(PhoneAccountHandle handle, String nonce) {
    CallAction action = this.currentAction;
    if (action == null) {
      return null;
    }
    // expireCurrent runs before any check, even when no connection is returned.
    this.coordinator.expireCurrent();
    // Refused after dispose, for another handle or nonce, or when a connection already exists,
    // which keeps one connection per action.
    if (!this.disposed && Intrinsics.areEqual(handle, this.accountHandle) && Intrinsics.areEqual(nonce, action.nonce) && this.currentConnection == null) {
      Snapshot snapshot = this.coordinator.getCurrent();
      if (Intrinsics.areEqual(snapshot != null ? snapshot.action : null, action)) {
        CallConnection connection = new CallConnection(this, action);
        // The connection is marked self-managed with VoIP audio and moves through initializing to
        // ringing before telecom receives it.
        connection.setConnectionProperties(Connection.PROPERTY_SELF_MANAGED);
        connection.setAudioModeIsVoip(true);
        connection.setInitializing();
        connection.setRinging();
        this.currentConnection = connection;
        return connection;
      }
    }
    return null;
  }

  public final void endAction(CallAction action) {
    // Only the current action is torn down. A repeated end, such as onDisconnect after onReject,
    // finds currentAction null and does nothing.
    if (Intrinsics.areEqual(this.currentAction, action)) {
      boolean released = this.coordinator.release(action);
      DispatchRunnable timeout = this.timeoutTask;
      if (timeout != null) {
        this.mainHandler.removeCallbacks(timeout);
      }
      this.timeoutTask = null;
      this.currentAction = null;
      this.answered = false;
      Connection connection = this.currentConnection;
      if (connection != null) {
        // Marked disconnected with a LOCAL cause before it is destroyed.
        connection.setDisconnected(new DisconnectCause(DisconnectCause.LOCAL));
      }
      Connection connectionToDestroy = this.currentConnection;
      if (connectionToDestroy != null) {
        connectionToDestroy.destroy();
      }
      this.currentConnection = null;
      // After dispose, the handler is notified only when the coordinator actually released the
      // action.
      if (released || !this.disposed) {
        this.disconnectHandler.accept(action);
      }
    }
  }

  /**
   * Returns false after dispose or when registration throws a RuntimeException, such as a
   * SecurityException.
   */
  public final boolean registerAccount() {
    if (this.disposed) {
      return false;
    }
    try {
      this.context.getSystemService(TelecomManager.class).registerPhoneAccount(PhoneAccount.builder(this.accountHandle, "Nimbus Voice").setCapabilities(PhoneAccount.CAPABILITY_SELF_MANAGED).build());
      return true;
    } catch (RuntimeException error) {
      return false;
    }
  }
}
