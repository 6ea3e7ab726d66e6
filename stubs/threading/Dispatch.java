// Stand-in for the record plugin's main-thread dispatch: posts work to the main looper.
package threading;

import android.os.Handler;
import android.os.Looper;

public final class Dispatch {
    public static void post(Runnable action) {
        new Handler(Looper.getMainLooper()).post(action);
    }
}
