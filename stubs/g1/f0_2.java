// Stand-in for AndroidX NotificationManagerCompat: b is the platform NotificationManager.
package g1;

public final class f0_2 {
    public final android.app.NotificationManager b;

    public f0_2(android.content.Context context) {
        this.b = (android.app.NotificationManager) context.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
    }
}
