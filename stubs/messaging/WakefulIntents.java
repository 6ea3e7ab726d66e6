// Stand-in for Firebase Messaging's WakeLockHolder: releases the wake lock held for a wakeful intent.
package messaging;

import android.content.Intent;
import android.os.PowerManager;

public final class WakefulIntents {
    public static final String EXTRA_WAKEFUL = "messaging.wakeful";
    public static PowerManager.WakeLock wakeLock;

    // Only an intent marked wakeful releases the lock, and only once: the mark is removed.
    public static synchronized void complete(Intent intent) {
        if (intent == null || !intent.getBooleanExtra(EXTRA_WAKEFUL, false)) return;
        intent.removeExtra(EXTRA_WAKEFUL);
        if (wakeLock != null && wakeLock.isHeld()) wakeLock.release();
    }
}
