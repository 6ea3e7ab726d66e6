package account;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in account as the Dart side keeps it in its shared preferences ("flutter."-prefixed
 * keys): its id and session token. No token means signed out.
 */
public final class AccountStore {
    public final SharedPreferences preferences;
    public boolean signedOut;
    public int accountId;
    public Object token;
    /**
     * Keeps the fields on the account signed in now when the Dart side signs in, out or switches.
     * Held here because SharedPreferences keeps its listeners only weakly.
     */
    public final SharedPreferences.OnSharedPreferenceChangeListener listener = (changed, key) -> reload();

    public AccountStore(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE);
        reload();
        preferences.registerOnSharedPreferenceChangeListener(listener);
    }

    public synchronized void reload() {
        token = preferences.getString("flutter.auth_token", null);
        accountId = (int) preferences.getLong("flutter.account_id", 0L);
        signedOut = token == null;
    }

    /** True while the session a task captured (its token) is still the signed-in one. */
    public synchronized boolean hasAccount(String capturedToken) {
        reload();
        return !signedOut && accountId > 0 && token.equals(capturedToken);
    }
}
