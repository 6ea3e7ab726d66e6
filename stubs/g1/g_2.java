// Stand-in for AndroidX NotificationCompat.Style (kind 0: BigTextStyle with text f): applies itself to the platform builder.
package g1;

import android.app.Notification;

public class g_2 {
    public final int kind;
    public CharSequence f;

    public g_2(int kind) {
        this.kind = kind;
    }

    public void apply(Notification.Builder builder) {
        if (kind == 0) {
            builder.setStyle(new Notification.BigTextStyle().bigText(f));
        }
    }
}
