package app.call;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers the recoveries offered to the Dart side, one per call action, for 60 s of wall clock.
 * recordOffer gives the new offer's expiry, or null when this action already has a live offer, so
 * one missed call is offered once however often its intent comes back.
 */
public final class RecoveryOfferStore {
    public final SharedPreferences preferences;

    public RecoveryOfferStore(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("android_audio_recovery", Context.MODE_PRIVATE);
    }

    public synchronized Long recordOffer(CallAction action, boolean answer) {
        String key = action.identity.accountId + ":" + action.identity.callId + ":" + action.nonce;
        long now = System.currentTimeMillis();
        if (preferences.getLong(key, 0L) > now) return null;
        long expiresAt = now + 60000L;
        preferences.edit().putLong(key, expiresAt).putBoolean(key + ":answer", answer).apply();
        return expiresAt;
    }
}
