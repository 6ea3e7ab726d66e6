/*
 * Posts an incoming-call notification in the platform's call style once it has confirmed that
 * notifications may be shown. showIncomingCallNotification is the entry point. It reads the
 * notifier's context and uses areCallNotificationsAllowed as a gate. It then ensures a
 * high-importance channel exists and builds a notification carrying the decline and answer
 * intents. Whenever a check fails it returns false instead of posting.
 */
package app.call;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.Person;

import id.briladex.hrd.R;

import kotlin.text.StringsKt;
import androidx.core.content.ContextCompat;

public final class CallNotifier {
    public final Context context;
    public CallNotifier(Context context) { this.context = context; }
    /**
     * Before Android 14 full-screen intents need no runtime grant, so this returns true there;
     * from Android 14 on, the notification manager decides.
     */
    public boolean canUseFullScreenIntent2() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE
            || context.getSystemService(NotificationManager.class).canUseFullScreenIntent();
    }
    public boolean areCallNotificationsAllowed() {
        // Posting needs both the app-wide notification switch and, on Android 13 and later, a
        // granted POST_NOTIFICATIONS permission.
        return new NotificationManagerCompat(context).mNotificationManager.areNotificationsEnabled()
            && (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                || ContextCompat.checkSelfPermission(context,
                    android.Manifest.permission.POST_NOTIFICATIONS)
                    == PackageManager.PERMISSION_GRANTED);
    }
    public static boolean showIncomingCallNotification(CallNotifier notifier, int notificationId, long expiresAtMs,
                                         PendingIntent declineIntent,
                                         PendingIntent answerIntent, PendingIntent fullScreen) {
        Context context = notifier.context;
        long remaining = expiresAtMs - System.currentTimeMillis();
        // The call must expire within the next minute. With 30 s left, remaining is 30000 and
        // passes; a value of 0 or less, or over 60000, returns false without posting.
        if (notificationId <= 0 || remaining <= 0 || remaining > 60_000
                || !notifier.areCallNotificationsAllowed()) return false;
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel call = new NotificationChannel("system_audio_calls_v1",
                "Panggilan suara", NotificationManager.IMPORTANCE_HIGH);
            call.setDescription("Kontrol panggilan suara Lumora");
            call.enableVibration(true);
            call.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            // Creating a channel that already exists keeps the importance the user chose, so the
            // re-read below catches a channel the user has switched off.
            manager.createNotificationChannel(call);
            if (manager.getNotificationChannel("system_audio_calls_v1").getImportance()
                    == NotificationManager.IMPORTANCE_NONE) return false;
        }
        String message = StringsKt.take("Rekan Lumora", 120);
        // The name falls back to the default label if the first 120 characters are blank.
        String name = !StringsKt.isBlank(message) ? message : "Rekan Lumora";
        Person caller = new Person();
        caller.mName = name;
        caller.mIcon = null;
        caller.mUri = null;
        caller.mKey = null;
        caller.mIsBot = false;
        caller.mIsImportant = true;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "system_audio_calls_v1");
        builder.mNotification.icon = R.drawable.ic_briladex_notification;
        builder.mContentTitle = NotificationCompat.Builder.limitCharSequenceLength("Panggilan suara masuk");
        builder.mContentText = NotificationCompat.Builder.limitCharSequenceLength(name);
        builder.mCategory = "call";
        builder.mPriority = NotificationCompat.PRIORITY_MAX;
        builder.mVisibility = Notification.VISIBILITY_PRIVATE;
        builder.setStyle(new NotificationCompat.CallStyle(NotificationCompat.CallStyle.CALL_TYPE_INCOMING, caller, null, declineIntent, answerIntent));
        builder.mContentIntent = fullScreen;
        // Ongoing and not auto-cancelled, so a swipe or a tap does not remove it; reposting under
        // the same tag and id alerts only once.
        builder.setFlag(Notification.FLAG_ONGOING_EVENT, true);
        builder.setFlag(Notification.FLAG_AUTO_CANCEL, false);
        builder.setFlag(Notification.FLAG_ONLY_ALERT_ONCE, true);
        // The notification times out with the call but never after 45 s: 30000 ms left gives
        // 30000, and 50000 ms left gives 45000.
        builder.mTimeout = Math.min(remaining, 45_000L);
        try { manager.notify("briladex_system_audio_call", notificationId, builder.build()); return true; }
        catch (SecurityException ignored) { return false; }
    }
}
