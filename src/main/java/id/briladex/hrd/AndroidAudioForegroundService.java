/*
 * Builds a low-importance ongoing notification on its own channel and puts the service in the
 * foreground with it each time a start command arrives; the service cannot be bound.
 */
package id.briladex.hrd;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.call.ForegroundServiceCompanion;

/**
 * Keeps the process in the foreground while a call runs, with an ongoing notification. Started by
 * CallSessionManager.startCall, stopped when the call ends or is declined.
 */
public final class AndroidAudioForegroundService extends Service {
    public static final ForegroundServiceCompanion Companion = new ForegroundServiceCompanion();
    public static final int NOTIFICATION_ID = 7301;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationManager manager = getSystemService(NotificationManager.class);
        // The channel is created on every start; the platform treats creating an existing channel
        // id as an update rather than an error.
        manager.createNotificationChannel(new NotificationChannel("system_audio_ongoing_v1",
            "Panggilan berlangsung", NotificationManager.IMPORTANCE_LOW));
        Notification notification = new Notification.Builder(this, "system_audio_ongoing_v1")
            .setSmallIcon(R.drawable.ic_briladex_notification)
            .setContentTitle("Panggilan suara berlangsung")
            .setOngoing(true)
            .build();
        // The notification id is a public constant, so other code can refer to this same ongoing
        // notification.
        startForeground(NOTIFICATION_ID, notification);
        // With START_NOT_STICKY the system does not recreate the service after killing the process
        // unless it is started again.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses every bind, so the service can only be started.
        return null;
    }
}
