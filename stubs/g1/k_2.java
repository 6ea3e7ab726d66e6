// Stand-in for AndroidX NotificationCompat.CallStyle: an incoming call (type 1) with decline and answer intents.
package g1;

import android.app.Notification;
import android.app.PendingIntent;
import android.os.Build;

public final class k_2 extends g_2 {
    public final int callType;
    public final g0_2 person;
    public final PendingIntent hangUpIntent;
    public final PendingIntent declineIntent;
    public final PendingIntent answerIntent;

    public k_2(int callType, g0_2 person, PendingIntent hangUpIntent, PendingIntent declineIntent, PendingIntent answerIntent) {
        super(1);
        this.callType = callType;
        this.person = person;
        this.hangUpIntent = hangUpIntent;
        this.declineIntent = declineIntent;
        this.answerIntent = answerIntent;
    }

    @Override
    public void apply(Notification.Builder builder) {
        if (Build.VERSION.SDK_INT >= 31) {
            builder.setStyle(callType == 1
                    ? Notification.CallStyle.forIncomingCall(person.b(), declineIntent, answerIntent)
                    : Notification.CallStyle.forOngoingCall(person.b(), hangUpIntent));
        } else if (callType == 1) {
            builder.addAction(new Notification.Action.Builder(null, "Decline", declineIntent).build());
            builder.addAction(new Notification.Action.Builder(null, "Answer", answerIntent).build());
        } else {
            builder.addAction(new Notification.Action.Builder(null, "Hang Up", hangUpIntent).build());
        }
    }
}
