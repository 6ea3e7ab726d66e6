// Stand-in for datatransport's Logging: tags under "TransportRuntime.", debug and error lines when the tag is loggable.
package transport;

import android.os.Build;
import android.util.Log;

public final class Logging {
    // Before API 26 a log tag may be at most 23 characters.
    public static String getTag(String tag) {
        String full = "TransportRuntime." + tag;
        return Build.VERSION.SDK_INT < 26 && full.length() > 23 ? full.substring(0, 23) : full;
    }

    public static void d(String tag, String format, Object arg) {
        String full = getTag(tag);
        if (Log.isLoggable(full, Log.DEBUG)) {
            Log.d(full, String.format(format, arg));
        }
    }

    public static void e(String tag, String message, Throwable error) {
        String full = getTag(tag);
        if (Log.isLoggable(full, Log.ERROR)) {
            Log.e(full, message, error);
        }
    }
}
