// Stand-in for EmojiCompat's font-request metadata loader: fetches the emoji font from a font provider on its executor.
package emoji;

import android.content.Context;
import android.provider.FontsContract;

import java.util.concurrent.Executor;

public class FontState {
    public final Object lock = new Object();
    public Executor executor;
    public final Context context;
    public final String authority;
    public final String packageName;

    public FontState(Context context, String authority, String packageName) {
        this.context = context;
        this.authority = authority;
        this.packageName = packageName;
    }

    // The provider answers the "emojicompat-emoji-font" query with one font file; its uri is the loaded result.
    public void load(FontResultCallback callback) {
        Executor runOn;
        synchronized (lock) {
            runOn = executor;
        }
        runOn.execute(() -> {
            try {
                FontsContract.FontFamilyResult result = FontsContract.fetchFonts(context, null,
                        new android.provider.FontRequest(authority, packageName, "emojicompat-emoji-font"));
                FontsContract.FontInfo[] fonts = result.getFonts();
                if (result.getStatusCode() != FontsContract.FontFamilyResult.STATUS_OK || fonts.length == 0
                        || fonts[0].getResultCode() != FontsContract.Columns.RESULT_CODE_OK) {
                    throw new RuntimeException("fetchFonts failed (" + result.getStatusCode() + ")");
                }
                callback.onLoaded(fonts[0].getUri());
            } catch (Throwable t) {
                callback.onFailed(t);
            }
        });
    }
}
