// Stand-in for a bundled library's error report: logs the message at error level and returns, so the caller goes on to its fallback.
package reporting;

import android.util.Log;

public final class LibraryErrors {
    public static void report(String message) {
        Log.e("LibraryErrors", message);
    }
}
