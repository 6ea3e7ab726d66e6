package id.briladex.hrd;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.call.AudioCallHost;
import app.call.CallAction;
import app.call.CallCommand;
import app.call.CallRequest;
import app.call.CallSessionManager;
import app.call.TelecomConnectionManager;
import app.norreren.AudioCallIntentHelper;

import kotlin.jvm.internal.Intrinsics;

/**
 * Receives the notification buttons that do not open the app: HANGUP ends the call, DECLINE
 * rejects it. OPEN and ANSWER go to MainActivity instead (see AudioCallIntentHelper).
 */
public final class AndroidAudioCallActionReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        // parseCallIntent answers null for anything createCallPendingIntent would not build, so a
        // forged or malformed broadcast does nothing.
        CallRequest request = AudioCallIntentHelper.parseCallIntent(context, intent);
        if (request == null) {
            return;
        }
        CallSessionManager session = AudioCallHost.getBridgeService();
        // Without a running session there is no call left to end.
        if (session == null || !session.isActive()) {
            return;
        }
        CallAction action = request.action;
        if (request.command == CallCommand.HANGUP) {
            session.disconnectCall(action);
        } else if (request.command == CallCommand.DECLINE) {
            TelecomConnectionManager manager = TelecomConnectionManager.active;
            // Only the manager's current action is declined: a button left on an older
            // notification (another generation or nonce) must not reject the call that rings now.
            if (manager != null && Intrinsics.areEqual(manager.currentAction, action)) {
                // The rejection is reported before the connection is torn down, so the Dart side
                // reads the decline (and wasDeclined answers true) before the end.
                manager.rejectHandler.accept(action);
                manager.endAction(action);
            }
        }
    }
}
