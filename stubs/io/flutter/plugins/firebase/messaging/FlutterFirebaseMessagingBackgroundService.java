// Stand-in for the Firebase Messaging plugin's background service: hands messages that came while the app was in the background to the executor.
package io.flutter.plugins.firebase.messaging;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;

import app.camera.DispatchRunnable;

public class FlutterFirebaseMessagingBackgroundService extends Service {
    /** Hands each message to the Dart background handler. */
    public static final FlutterFirebaseMessagingBackgroundExecutor flutterBackgroundExecutor = new FlutterFirebaseMessagingBackgroundExecutor();

    // Enqueues the message intent; a high-priority message may start the service in the foreground.
    public static void enqueueMessageProcessing(Context context, Intent intent, boolean isHighPriority) {
        if (isHighPriority && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) context.startForegroundService(intent);
        else context.startService(intent);
    }

    // Each message's work runs on the main looper while a worker thread waits for the Dart side's
    // answer (the latch); then the service stops itself.
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            CountDownLatch latch = new CountDownLatch(1);
            main.post(new DispatchRunnable(intent, latch, 3));
            try {
                latch.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            main.post(() -> stopSelf(startId));
        }).start();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
