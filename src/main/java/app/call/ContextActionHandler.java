package app.call;

import android.app.NotificationManager;
import android.content.Context;

import app.norreren.AudioCallIntentHelper;

/**
 * Kind 2 shows the incoming-call UI for a ringing action (the notification with its answer,
 * decline and full-screen intents); kind 3 clears it once the call was answered, ended or
 * declined.
 */
public final class ContextActionHandler implements CallStateListener {
    public final Context context;
    public final int kind;

    public ContextActionHandler(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    /** One notification per call, so a later call cannot clear an earlier one's. */
    public static int notificationId(CallAction action) {
        return action.identity.callId;
    }

    @Override
    public void accept(Object value) {
        CallAction action = (CallAction) value;
        if (kind == 3) {
            context.getSystemService(NotificationManager.class).cancel("briladex_system_audio_call", notificationId(action));
            return;
        }
        TelecomConnectionManager manager = TelecomConnectionManager.active;
        Snapshot snapshot = manager != null ? manager.coordinator.getCurrent() : null;
        if (snapshot == null || !action.equals(snapshot.action)) return;
        CallNotifier.showIncomingCallNotification(new CallNotifier(context), notificationId(action), snapshot.expiresAtMillis,
            AudioCallIntentHelper.createCallPendingIntent(context, action, CallCommand.DECLINE),
            AudioCallIntentHelper.createCallPendingIntent(context, action, CallCommand.ANSWER),
            AudioCallIntentHelper.createCallPendingIntent(context, action, CallCommand.OPEN));
    }
}
