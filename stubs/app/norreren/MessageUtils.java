// Stand-in for Firebase Messaging plugin's utils: foreground check and a received message as a map for Dart.
package app.norreren;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import remote.IncomingMessage;

public final class MessageUtils {
    // Foreground means: screen not locked and this package's process at foreground importance.
    public static boolean isAppInForeground(Context context) {
        KeyguardManager keyguard = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        if (keyguard != null && keyguard.isKeyguardLocked()) return false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) return false;
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && context.getPackageName().equals(info.processName)) return true;
        }
        return false;
    }

    // Reserved "google."/"gcm."/"from"/"collapse_key"/"message_type" keys are the envelope; the rest is data.
    public static Map<String, Object> toMap(IncomingMessage message) {
        Bundle b = message.bundle;
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> data = new HashMap<>();
        for (String key : b.keySet()) {
            if (key.startsWith("google.") || key.startsWith("gcm.") || key.equals("from")
                    || key.equals("collapse_key") || key.equals("message_type")) continue;
            data.put(key, b.get(key));
        }
        // These values are put even when null, while the plugin leaves out a missing from,
        // collapseKey or messageType.
        map.put("messageId", message.getMessageId());
        map.put("from", b.getString("from"));
        map.put("collapseKey", b.getString("collapse_key"));
        map.put("messageType", b.getString("message_type"));
        map.put("sentTime", parseLong(b.get("google.sent_time")));
        map.put("ttl", (int) parseLong(b.get("google.ttl")));
        map.put("data", data);
        IncomingMessage.Notification n = message.getNotification();
        if (n != null) {
            Map<String, Object> notification = new HashMap<>();
            // Only title and body are copied, while the plugin's notification map carries more
            // fields, such as an android sub-map.
            notification.put("title", n.title);
            notification.put("body", n.body);
            map.put("notification", notification);
        }
        return map;
    }

    static long parseLong(Object value) {
        if (value instanceof Number) return ((Number) value).longValue();
        try {
            return value == null ? 0 : Long.parseLong(value.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
