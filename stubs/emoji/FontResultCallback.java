// Stand-in for EmojiCompat's loader callback: passes the outcome to the listener and shuts the loading executor down.
package emoji;

import java.util.concurrent.ThreadPoolExecutor;

import plugin.ErrorListener;

public class FontResultCallback {
    public final ErrorListener listener;
    public final ThreadPoolExecutor executor;

    public FontResultCallback(ErrorListener listener, ThreadPoolExecutor executor) {
        this.listener = listener;
        this.executor = executor;
    }

    public void onLoaded(Object font) {
        try {
            listener.onLoaded(font);
        } finally {
            executor.shutdown();
        }
    }

    public void onFailed(Throwable t) {
        try {
            listener.onFailed(t);
        } finally {
            executor.shutdown();
        }
    }
}
