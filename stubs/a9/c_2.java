// Stand-in for a bundled library's error report: logs the message at error level and returns, so the caller goes on to its fallback.
package a9;

import android.util.Log;

public final class c_2 {
    public static void f(String message) {
        Log.e("a9", message);
    }
}
