/*
 * Turns child-alert push payloads into Android notifications and reports how ready the device is
 * to deliver them. showNotification checks the map with isValidChildAlert and copies only the keys
 * in payloadKeys. It drops versions already seen, using per-alert counters in shared preferences,
 * then either cancels the notification on "closed" or posts one on a channel chosen by
 * ensureChannels. ensureChannels keeps a normal and a "darurat" channel in the variant that
 * matches the current Do Not Disturb policy access, and getStatusSnapshot calls it before
 * inspecting those channels. buildPendingIntent builds the tap, action-button and full-screen
 * intents into MainActivity, each carrying the payload as JSON.
 */
package app.call;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import id.briladex.hrd.MainActivity;
import id.briladex.hrd.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class ChildAlertNotifier {
    /**
     * Shared instance; ensureChannels and showNotification are synchronized on the instance, so
     * calls made through this one object never interleave channel setup and posting.
     */
    public static final ChildAlertNotifier INSTANCE = new ChildAlertNotifier();

    /**
     * Only these keys are copied from incoming data in showNotification; any other key is dropped
     * and any missing key becomes an empty string, so the stored and forwarded payload always has
     * exactly these entries.
     */
    public static final List payloadKeys = CollectionsKt.listOf("type", "event", "alert_id", "version", "level", "status", "location_label", "reporter_name", "sound", "title", "body", "created_at", "monitor");
    // Alert ids are 26-character Crockford base32 strings.
    public static final Regex alertIdPattern = new Regex("^[0-9A-HJKMNP-TV-Z]{26}$");
    /**
     * When set, showNotification attaches no full-screen intent; volatile so a write from one
     * thread is seen by the thread that posts.
     */
    public static volatile boolean fullScreenSuppressed;

    public static NotificationManager getNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Gives four possible ids, e.g. channelId(true, false) is "child_alert_darurat_v1" and
     * channelId(false, true) is "child_alert_dnd_v1"; ensureChannels keeps two of them, picked by
     * whether DND access is granted.
     */
    public static String channelId(boolean darurat, boolean dnd) {
        return "child_alert" + (darurat ? "_darurat" : "") + (dnd ? "_dnd" : "") + "_v1";
    }

    /**
     * Returns whether DND policy access is granted; below API 26 there are no channels, so it
     * returns false without creating anything.
     */
    public final synchronized boolean ensureChannels(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false;
        }
        NotificationManager notificationManager = getNotificationManager(context);
        // Read once and used both to pick the channel ids and as the bypass-DND setting, so the
        // channels created here always match the variant their id names.
        boolean isNotificationPolicyAccessGranted = getNotificationManager(context).isNotificationPolicyAccessGranted();
        // Loops over the normal (false) and emergency (true) channel in that order.
        Iterator it = CollectionsKt.listOf(Boolean.FALSE, Boolean.TRUE).iterator();
        while (it.hasNext()) {
            boolean emergency = ((Boolean) it.next()).booleanValue();
            String channelId = channelId(emergency, isNotificationPolicyAccessGranted);
            // Only a missing channel is created; an existing channel with this id is left as it
            // is, including any changes the user made to it.
            if (notificationManager.getNotificationChannel(channelId) == null) {
                // IMPORTANCE_MAX is the platform's highest level.
                NotificationChannel notificationChannel = new NotificationChannel(
                    channelId,
                    emergency ? "Bantuan anak — darurat" : "Bantuan anak",
                    NotificationManager.IMPORTANCE_MAX
                );
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                notificationChannel.enableVibration(true);
                notificationChannel.setVibrationPattern(vibrationPattern(emergency));
                notificationChannel.setBypassDnd(isNotificationPolicyAccessGranted);
                // The sound is a raw resource addressed by package name and resource id; the
                // emergency channel gets its own sound.
                Uri soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + (emergency ? R.raw.briladex_alert_darurat : R.raw.briladex_alert));
                AudioAttributes audioAttributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build();
                notificationChannel.setSound(soundUri, audioAttributes);
                notificationManager.createNotificationChannel(notificationChannel);
            }
            // Channels are recreated when DND access changes, so the stale variant is removed.
            notificationManager.deleteNotificationChannel(channelId(emergency, !isNotificationPolicyAccessGranted));
        }
        // The caller uses this flag to build channel ids that match the channels just ensured.
        return isNotificationPolicyAccessGranted;
    }

    /**
     * Builds a fixed six-entry map of readiness flags. It calls ensureChannels first so the
     * channels it checks exist in the variant for the current DND access.
     */
    public final Map getStatusSnapshot(Context context) {
        boolean dndAccess = ensureChannels(context);
        NotificationManager notificationManager = getNotificationManager(context);
        boolean showFullScreen = true;
        boolean soundReady = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Iterator it = CollectionsKt.listOf(Boolean.FALSE, Boolean.TRUE).iterator();
            while (it.hasNext()) {
                NotificationChannel notificationChannel = notificationManager.getNotificationChannel(channelId(((Boolean) it.next()).booleanValue(), dndAccess));
                // Sound is ready only if both channels exist, have a sound and have importance of
                // at least IMPORTANCE_DEFAULT. Below API 26 it stays true.
                if (notificationChannel == null || notificationChannel.getSound() == null || notificationChannel.getImportance() < NotificationManager.IMPORTANCE_DEFAULT) {
                    soundReady = false;
                    break;
                }
            }
        }
        // Stays false whenever DND access is missing, which always holds below API 26 because
        // ensureChannels returns false there; with access, both "_dnd" channels must exist and
        // report canBypassDnd.
        boolean dndReady = false;
        if (dndAccess) {
            dndReady = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Iterator it2 = CollectionsKt.listOf(Boolean.FALSE, Boolean.TRUE).iterator();
                while (it2.hasNext()) {
                    NotificationChannel notificationChannel2 = notificationManager.getNotificationChannel(channelId(((Boolean) it2.next()).booleanValue(), true));
                    if (notificationChannel2 == null || !notificationChannel2.canBypassDnd()) {
                        dndReady = false;
                        break;
                    }
                }
            }
        }
        NotificationManagerCompat notificationManagerCompat = new NotificationManagerCompat(context);
        // App-level switch for all notifications, separate from the per-channel checks above.
        boolean notificationsEnabled = notificationManagerCompat.mNotificationManager.areNotificationsEnabled();
        Pair[] entries = new Pair[6];
        entries[0] = new Pair("platform", "android");
        entries[1] = new Pair("notifications", Boolean.valueOf(notificationsEnabled));
        entries[2] = new Pair("sound", Boolean.valueOf(soundReady));
        entries[3] = new Pair("dnd", Boolean.valueOf(dndReady));
        // Full-screen permission only has to be checked on API 34 and later; earlier versions
        // report true.
        entries[4] = new Pair("full_screen", Boolean.valueOf(Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE || getNotificationManager(context).canUseFullScreenIntent()));
        // show_full_screen is true exactly on API 34 and later, whether or not the permission is
        // granted, while full_screen reports the permission itself.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            showFullScreen = false;
        }
        entries[5] = new Pair("show_full_screen", Boolean.valueOf(showFullScreen));
        return MapsKt.mapOf(entries);
    }

    // Test alerts carry no id; real alerts need a valid id and a version of at least 1.
    public static boolean isValidChildAlert(Map data) {
        // Checks run in order type, event, alert id, version, level, and the first failure returns
        // false. Example: event "created" with a 26-character id, version "2" and level "darurat"
        // passes, while the same map with version "0" fails.
        if (!Intrinsics.areEqual(data.get("type"), "child_alert")) {
            return false;
        }
        String event = (String) data.get("event");
        if (event == null || !CollectionsKt.listOf("created", "escalated", "covered", "closed", "test").contains(event)) {
            return false;
        }
        if (Intrinsics.areEqual(event, "test")) {
            CharSequence testAlertId = (CharSequence) data.get("alert_id");
            // A test event is rejected if it carries a non-empty id; a missing or empty id passes.
            if (testAlertId != null && testAlertId.length() != 0) {
                return false;
            }
        } else {
            String alertId = (String) data.get("alert_id");
            if (alertId == null) {
                // A missing id becomes an empty string, which never matches the 26-character
                // pattern, so non-test events without an id are rejected.
                alertId = "";
            }
            if (!alertIdPattern.toPattern().matcher(alertId).matches()) {
                return false;
            }
        }
        String version = (String) data.get("version");
        if (version == null) {
            return false;
        }
        // A non-numeric version such as "abc" gives null and is rejected.
        Integer versionNumber = StringsKt.toIntOrNull(version);
        // Minimum version is 1 for real events and 0 for test events; level must be exactly
        // "pendamping" or "darurat".
        return versionNumber != null && versionNumber.intValue() >= (!Intrinsics.areEqual(event, "test") ? 1 : 0) && CollectionsKt.contains(CollectionsKt.listOf("pendamping", "darurat"), data.get("level"));
    }

    /**
     * Alerts without an id share the key "test". The intent action joins the id and the action (or
     * "open"), so each alert and button gets its own PendingIntent instead of overwriting another
     * through FLAG_UPDATE_CURRENT.
     */
    public static PendingIntent buildPendingIntent(Context context, Map data, String action) {
        String alertId = (String) data.get("alert_id");
        if (alertId == null) {
            alertId = "";
        }
        if (alertId.length() == 0) {
            alertId = "test";
        }
        Intent intent = new Intent(context, (Class<?>) MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        String intentAction = "id.briladex.hrd.child_alert." + alertId + "." + (action == null ? "open" : action);
        intent.setAction(intentAction);
        // Only button intents carry "_notification_action"; plus returns a new map, so the
        // caller's map keeps its own entries.
        Map extras = action != null ? Collections.singletonMap("_notification_action", action) : MapsKt.emptyMap();
        Map payload = MapsKt.plus(data, extras);
        intent.putExtra("briladex_child_alert_payload", new JSONObject(payload).toString());
        // Request codes stay distinct per alert and action within a fixed range.
        return PendingIntent.getActivity(
            context,
            (alertId + (action == null ? "" : action)).hashCode() & 0xfffffff | 0x60000000,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );
    }

    // Four pulses with a longer pause, repeated; the leading 0 starts vibrating at once.
    public static long[] vibrationPattern(boolean emergency) {
        // Each group is 110+30+110+30+110+30+110+470 = 1000 ms, so a normal alert vibrates for 8
        // groups (8 s) and an emergency for 16 (16 s). The returned array has 65 or 129 entries.
        Long gap = 30L;
        Long pulse = 110L;
        long[] lead = {0L};
        int repeats = emergency ? 16 : 8;
        ArrayList groups = new ArrayList(repeats);
        for (int index = 0; index < repeats; index++) {
            Long pause = 470L;
            groups.add(CollectionsKt.listOf(pulse, gap, pulse, gap, pulse, gap, pulse, pause));
        }
        ArrayList flattened = new ArrayList();
        for (Object group : groups) {
            CollectionsKt.addAll(flattened, (Iterable) group);
        }
        long[] timings = CollectionsKt.toLongArray(flattened);
        int length = timings.length;
        // copyOf pads the array with zeros after the leading entry, and arraycopy then fills slots
        // 1 to length with the group timings.
        long[] pattern = Arrays.copyOf(lead, 1 + length);
        System.arraycopy(timings, 0, pattern, 1, length);
        return pattern;
    }

    /**
     * activateFullScreen only controls whether covered or closed payloads are kept in preferences.
     * Whether a full-screen intent is added depends on the event, fullScreenSuppressed and the
     * platform permission.
     */
    public final synchronized void showNotification(Context context, Map data, boolean activateFullScreen) {
        if (!isValidChildAlert(data)) {
            return;
        }
        Iterable<String> iterable = payloadKeys;
        // Sized so the map holds all payload keys without resizing, with at least 16 buckets.
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        if (capacity < 16) {
            capacity = 16;
        }
        LinkedHashMap payload = new LinkedHashMap(capacity);
        for (String key : iterable) {
            String value = (String) data.get(key);
            if (value == null) {
                value = "";
            }
            payload.put(key, value);
        }
        String event = (String) payload.get("event");
        String rawAlertId = (String) payload.get("alert_id");
        if (rawAlertId == null) {
            rawAlertId = "";
        }
        String alertId = rawAlertId.length() == 0 ? "test" : rawAlertId;
        SharedPreferences sharedPreferences = context.getSharedPreferences("child_alert_notifications", Context.MODE_PRIVATE);
        // isValidChildAlert has already checked that version parses as an int.
        int version = Integer.parseInt((String) payload.get("version"));
        if (!Intrinsics.areEqual(event, "test")) {
            // Drops stale and repeated deliveries. Example: stored version 3, incoming 2 or 3
            // returns here; incoming 4 is saved and posted. Test events skip this and never store
            // a counter.
            if (version <= sharedPreferences.getInt("version_" + alertId, 0)) {
                return;
            }
            sharedPreferences.edit().putInt("version_" + alertId, version).apply();
            // Covered and closed payloads are kept as JSON under "update_" plus the alert id.
            if (activateFullScreen && CollectionsKt.listOf("covered", "closed").contains(event)) {
                sharedPreferences.edit().putString("update_" + alertId, new JSONObject(payload).toString()).apply();
            }
        }
        String tag = "child_alert_" + alertId;
        // Keeps the low 28 bits of the hash and sets bits 29 and 30, so the id always lies between
        // 0x60000000 and 0x6FFFFFFF and is positive. The tag and id pair lets a later version
        // replace or cancel the same notification.
        int notificationId = alertId.hashCode() & 0xfffffff | 0x60000000;
        NotificationManager notificationManager = getNotificationManager(context);
        // A close only removes the notification; its version has already been recorded above.
        if (Intrinsics.areEqual(event, "closed")) {
            notificationManager.cancel(tag, notificationId);
            return;
        }
        boolean emergency = Intrinsics.areEqual(payload.get("level"), "darurat");
        boolean dndAccess = ensureChannels(context);
        // Covered updates arrive silently even with sound "1"; closed never gets here.
        boolean playSound = Intrinsics.areEqual(payload.get("sound"), "1") && !CollectionsKt.listOf("covered", "closed").contains(event);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId(emergency, dndAccess));
        builder.mNotification.icon = R.drawable.ic_briladex_notification;
        builder.mColor = -3790808;
        // Title and body go through the builder's length limit before display.
        builder.mContentTitle = NotificationCompat.Builder.limitCharSequenceLength((CharSequence) payload.get("title"));
        builder.mContentText = NotificationCompat.Builder.limitCharSequenceLength((CharSequence) payload.get("body"));
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.mBigText = NotificationCompat.Builder.limitCharSequenceLength((CharSequence) payload.get("body"));
        builder.setStyle(style);
        builder.mContentIntent = buildPendingIntent(context, payload, null);
        builder.mCategory = "event";
        builder.mPriority = NotificationCompat.PRIORITY_MAX;
        builder.mVisibility = Notification.VISIBILITY_PUBLIC;
        builder.setFlag(Notification.FLAG_AUTO_CANCEL, true);
        // Without sound, the update is marked silent and alert-once, so replacing an existing
        // notification does not alert again.
        builder.setFlag(Notification.FLAG_ONLY_ALERT_ONCE, !playSound);
        builder.mSilent = !playSound;
        if (playSound) {
            // On API 26 and later the channel's own sound and vibration apply; these
            // per-notification values are for older versions.
            builder.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + (emergency ? R.raw.briladex_alert_darurat : R.raw.briladex_alert)));
            builder.mNotification.vibrate = vibrationPattern(emergency);
        }
        // Only created and escalated alerts get buttons. The second button is "Pantau saja" when
        // monitor is "1", otherwise "Tidak bisa" for non-emergency alerts; an emergency alert
        // without monitor gets only "Saya menuju".
        if (CollectionsKt.listOf("created", "escalated").contains(event)) {
            builder.addAction(
                0,
                buildPendingIntent(context, payload, "CHILD_ALERT_MENUJU"),
                "Saya menuju"
            );
            if (Intrinsics.areEqual(payload.get("monitor"), "1")) {
                builder.addAction(
                    0,
                    buildPendingIntent(context, payload, "CHILD_ALERT_PANTAU"),
                    "Pantau saja"
                );
            } else if (!emergency) {
                builder.addAction(
                    0,
                    buildPendingIntent(context, payload, "CHILD_ALERT_TIDAK_BISA"),
                    "Tidak bisa"
                );
            }
            // The full-screen intent is built with the same id and null action as the content
            // intent, so both resolve to the same PendingIntent.
            if (!fullScreenSuppressed && (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE || getNotificationManager(context).canUseFullScreenIntent())) {
                builder.mFullScreenIntent = buildPendingIntent(context, payload, null);
                builder.setFlag(Notification.FLAG_HIGH_PRIORITY, true);
            }
        }
        NotificationManagerCompat notificationManagerCompat = new NotificationManagerCompat(context);
        // When notifications are switched off nothing is posted, but the version counter has
        // already advanced, so a repeat of the same version is still dropped later.
        if (notificationManagerCompat.mNotificationManager.areNotificationsEnabled()) {
            notificationManager.notify(tag, notificationId, builder.build());
        }
    }
}
