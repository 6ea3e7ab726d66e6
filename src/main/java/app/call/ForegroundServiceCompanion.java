package app.call;

import android.content.Context;
import android.content.Intent;

import id.briladex.hrd.AndroidAudioForegroundService;

/** Starts and stops AndroidAudioForegroundService for one call action. */
public final class ForegroundServiceCompanion {
    /** True when the system accepted the start; a refused start (background limits) is false. */
    public boolean start(Context context, CallAction action) {
        Intent intent = new Intent(context, AndroidAudioForegroundService.class)
            .putExtra("accountId", action.identity.accountId)
            .putExtra("callId", action.identity.callId)
            .putExtra("generation", action.generation)
            .putExtra("nonce", action.nonce);
        try {
            return context.startForegroundService(intent) != null;
        } catch (RuntimeException refused) {
            return false;
        }
    }

    public void stop(Context context) {
        context.stopService(new Intent(context, AndroidAudioForegroundService.class));
    }
}
