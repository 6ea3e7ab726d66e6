package prefs;

import android.content.SharedPreferences;

import app.call.CallIdentity;
import kotlin.jvm.functions.Function0;

/**
 * Identities whose calls are not to ring again, each until a wall-clock expiry, under the key
 * "accountId:callId". An expired entry no longer suppresses and is dropped when read.
 */
public final class SuppressionPrefs {
    public SharedPreferences preferences;
    public Function0 clock;

    public synchronized boolean isSuppressed(CallIdentity identity) {
        String key = identity.accountId + ":" + identity.callId;
        long until = preferences.getLong(key, 0L);
        if (until == 0L) return false;
        if (until > ((Number) clock.invoke()).longValue()) return true;
        preferences.edit().remove(key).apply();
        return false;
    }
}
