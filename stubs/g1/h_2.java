// Stand-in for AndroidX NotificationCompat.Builder: collects title e, text f, content g and full-screen h intents, priority k, category x, color z, visibility A, timeout D, silent H and G's icon, flags, sound and vibration; b() builds the platform Notification.
package g1;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;
import android.os.Build;

import java.util.ArrayList;

public final class h_2 {
    public final Context context;
    public final String channelId;
    public final Notification G = new Notification();
    public final ArrayList<Notification.Action> actions = new ArrayList<>();
    public CharSequence e;
    public CharSequence f;
    public PendingIntent g;
    public PendingIntent h;
    public int k;
    public String x;
    public int z;
    public int A;
    public long D;
    public boolean H;
    public g_2 style;

    public h_2(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        G.when = System.currentTimeMillis();
    }

    // Texts longer than 5120 characters are cut there.
    public static CharSequence c(CharSequence text) {
        return text != null && text.length() > 5120 ? text.subSequence(0, 5120) : text;
    }

    public void d(int mask, boolean value) {
        G.flags = value ? G.flags | mask : G.flags & ~mask;
    }

    public void g(g_2 style) {
        this.style = style;
    }

    public void f(Uri sound) {
        G.sound = sound;
    }

    public void a(int icon, PendingIntent intent, CharSequence title) {
        actions.add(new Notification.Action.Builder(null, c(title), intent).build());
    }

    public Notification b() {
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26 ? new Notification.Builder(context, channelId) : new Notification.Builder(context);
        builder.setSmallIcon(G.icon)
                .setWhen(G.when)
                .setContentTitle(e)
                .setContentText(f)
                .setContentIntent(g)
                .setPriority(k)
                .setCategory(x)
                .setColor(z)
                .setVisibility(A);
        if (h != null) {
            builder.setFullScreenIntent(h, (G.flags & Notification.FLAG_HIGH_PRIORITY) != 0);
        }
        if (D > 0 && Build.VERSION.SDK_INT >= 26) {
            builder.setTimeoutAfter(D);
        }
        if (H && Build.VERSION.SDK_INT >= 31) {
            builder.setSilent(true);
        }
        for (Notification.Action action : actions) {
            builder.addAction(action);
        }
        if (style != null) {
            style.apply(builder);
        }
        Notification notification = builder.build();
        notification.flags |= G.flags;
        notification.sound = G.sound;
        notification.vibrate = G.vibrate;
        return notification;
    }
}
