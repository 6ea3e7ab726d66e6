// Stand-in for camera-pipe's error log: writes the message and the value as an error line.
package reporting;

import android.util.Log;

public final class ErrorReports {
    public static void report(String value, String message) {
        Log.e("CameraPipe", message + value);
    }
}
