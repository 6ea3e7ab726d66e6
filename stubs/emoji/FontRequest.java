// Stand-in for EmojiCompat's font loader request: the context the emoji font is loaded for.
package emoji;

import android.content.Context;

public class FontRequest {
    public final Context context;

    public FontRequest(Context context) {
        this.context = context;
    }
}
