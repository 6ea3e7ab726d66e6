/*
 * Reports whether the app's manifest metadata turns on Flutter content sizing, by reading the
 * boolean io.flutter.embedding.android.EnableContentSizing from the application info. A missing
 * bundle, a missing key or a failed package lookup all give false.
 */
package app.norreren;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.util.Log;

public abstract class ContentSizingFlags {
    public static boolean isContentSizingEnabled(Context context) {
        BaseBundle bundle;
        Context applicationContext = context.getApplicationContext();
        try {
            // Without GET_META_DATA, metaData is not filled in.
            bundle = applicationContext.getPackageManager().getApplicationInfo(applicationContext.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("ContentSizingFlag", "Could not get metadata", e);
            bundle = null;
        }
        if (bundle != null) {
            return bundle.getBoolean("io.flutter.embedding.android.EnableContentSizing", false);
        }
        return false;
    }
}
