// Stand-in for CameraX camera-pipe's Log: tells whether error logging is on for its tag.
package common;

import android.util.Log;

public final class Logging {
    public static boolean isErrorEnabled() {
        return Log.isLoggable("CXCP", Log.ERROR);
    }
}
