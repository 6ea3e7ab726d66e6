package settings;

import android.content.Context;
import android.content.SharedPreferences;

/** The Dart side's settings, read from its shared preferences. */
public final class SettingsStore {
    public final SharedPreferences preferences;

    public SettingsStore(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE);
    }
}
