// Stand-in for androidx core's ResourcesCompat.FontCallback: told the typeface once the font is loaded.
package support;

import android.graphics.Typeface;

public interface TypefaceReceiver {
    void applyTypeface(Typeface typeface);
}
