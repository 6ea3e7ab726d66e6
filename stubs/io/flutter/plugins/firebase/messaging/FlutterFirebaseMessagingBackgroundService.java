// Stand-in for the Firebase Messaging plugin's background service: receives messages while the app is in the background.
package io.flutter.plugins.firebase.messaging;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

public class FlutterFirebaseMessagingBackgroundService extends Service {
    /** Hands each message to the Dart background handler. */
    public static final FlutterFirebaseMessagingBackgroundExecutor j0 = new FlutterFirebaseMessagingBackgroundExecutor();

    // Enqueues the message intent; a high-priority message may start the service in the foreground.
    public static void d(Context context, Intent intent, boolean isHighPriority) {
        if (isHighPriority && Build.VERSION.SDK_INT >= 26) context.startForegroundService(intent);
        else context.startService(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
