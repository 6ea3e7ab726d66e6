// Stand-in for CameraX's Logger: writes a tagged line to the Android log.
package app.norreren;

import android.util.Log;

public final class Logger {
    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
