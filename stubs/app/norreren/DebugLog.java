// Stand-in for CameraX's Logger: tags cut to the 23 characters Android allows, debug lines when enabled.
package app.norreren;

import android.util.Log;

public final class DebugLog {
    public static String tagFor(String tag) {
        return tag.length() <= 23 ? tag : tag.substring(0, 23);
    }

    public static boolean isLoggable(int level, String tag) {
        return Log.isLoggable(tag, level);
    }

    public static void debug(String tag, String message) {
        String t = tagFor(tag);
        if (isLoggable(Log.DEBUG, t)) {
            Log.d(t, message);
        }
    }
}
