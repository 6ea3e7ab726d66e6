// Stand-in for AndroidX NotificationManagerCompat: mNotificationManager is the platform NotificationManager.
package androidx.core.app;

public final class NotificationManagerCompat {
    public final android.app.NotificationManager mNotificationManager;

    public NotificationManagerCompat(android.content.Context context) {
        this.mNotificationManager = (android.app.NotificationManager) context.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
    }
}
