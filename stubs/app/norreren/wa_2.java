// Stand-in for datatransport's Logging: tags under "TransportRuntime.", debug and error lines when the tag is loggable.
package app.norreren;

import android.os.Build;
import android.util.Log;

public final class wa_2 {
    // Before API 26 a log tag may be at most 23 characters.
    public static String c(String tag) {
        String full = "TransportRuntime." + tag;
        return Build.VERSION.SDK_INT < 26 && full.length() > 23 ? full.substring(0, 23) : full;
    }

    public static void a(String tag, String format, Object arg) {
        String full = c(tag);
        if (Log.isLoggable(full, Log.DEBUG)) {
            Log.d(full, String.format(format, arg));
        }
    }

    public static void b(String tag, String message, Throwable error) {
        String full = c(tag);
        if (Log.isLoggable(full, Log.ERROR)) {
            Log.e(full, message, error);
        }
    }
}
