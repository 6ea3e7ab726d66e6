// Stand-in for media3's Log: writes errors to the Android log.
package util;

import android.util.Log;

public final class Logger {
    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
