// Stand-in for AndroidX NotificationCompat: its Builder collects title, text, content and full-screen intents, priority, category, color, visibility, timeout, silence and the notification's icon, flags, sound and vibration, then builds the platform Notification; its BigTextStyle and CallStyle apply themselves to the platform builder.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;
import android.os.Build;

import java.util.ArrayList;

public final class NotificationCompat {
    public static final int PRIORITY_MAX = 2;

    public static final class Builder {
        public final Context mContext;
        public final String mChannelId;
        public final Notification mNotification = new Notification();
        public final ArrayList<Notification.Action> mActions = new ArrayList<>();
        public CharSequence mContentTitle;
        public CharSequence mContentText;
        public PendingIntent mContentIntent;
        public PendingIntent mFullScreenIntent;
        public int mPriority;
        public String mCategory;
        public int mColor;
        public int mVisibility;
        public long mTimeout;
        public boolean mSilent;
        public Style mStyle;

        public Builder(Context context, String channelId) {
            this.mContext = context;
            this.mChannelId = channelId;
            mNotification.when = System.currentTimeMillis();
        }

        // Texts longer than 5120 characters are cut there.
        public static CharSequence limitCharSequenceLength(CharSequence text) {
            return text != null && text.length() > 5120 ? text.subSequence(0, 5120) : text;
        }

        public void setFlag(int mask, boolean value) {
            mNotification.flags = value ? mNotification.flags | mask : mNotification.flags & ~mask;
        }

        public void setStyle(Style style) {
            this.mStyle = style;
        }

        public void setSound(Uri sound) {
            mNotification.sound = sound;
        }

        public void addAction(int icon, PendingIntent intent, CharSequence title) {
            // The icon argument is ignored and every action gets a null icon here; AndroidX keeps
            // the given icon on the action.
            mActions.add(new Notification.Action.Builder(null, limitCharSequenceLength(title), intent).build());
        }

        /**
         * Fields outside this Builder never reach the notification; AndroidX's build also carries
         * extras, progress, group and lights.
         */
        public Notification build() {
            Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? new Notification.Builder(mContext, mChannelId) : new Notification.Builder(mContext);
            builder.setSmallIcon(mNotification.icon)
                    .setWhen(mNotification.when)
                    .setContentTitle(mContentTitle)
                    .setContentText(mContentText)
                    .setContentIntent(mContentIntent)
                    .setPriority(mPriority)
                    .setCategory(mCategory)
                    .setColor(mColor)
                    .setVisibility(mVisibility);
            if (mFullScreenIntent != null) {
                builder.setFullScreenIntent(mFullScreenIntent, (mNotification.flags & Notification.FLAG_HIGH_PRIORITY) != 0);
            }
            if (mTimeout > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder.setTimeoutAfter(mTimeout);
            }
            if (mSilent && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                builder.setSilent(true);
            }
            for (Notification.Action action : mActions) {
                builder.addAction(action);
            }
            if (mStyle != null) {
                mStyle.apply(builder);
            }
            Notification notification = builder.build();
            notification.flags |= mNotification.flags;
            notification.sound = mNotification.sound;
            notification.vibrate = mNotification.vibrate;
            return notification;
        }
    }

    public abstract static class Style {
        public abstract void apply(Notification.Builder builder);
    }

    public static final class BigTextStyle extends Style {
        public CharSequence mBigText;

        @Override
        public void apply(Notification.Builder builder) {
            // Only the big text is set; AndroidX's BigTextStyle also applies its big content title
            // and, when set, its summary text.
            builder.setStyle(new Notification.BigTextStyle().bigText(mBigText));
        }
    }

    // An incoming call (CALL_TYPE_INCOMING) with decline and answer intents, else an ongoing one with hang-up.
    public static final class CallStyle extends Style {
        public static final int CALL_TYPE_INCOMING = 1;

        public final int mCallType;
        public final Person mPerson;
        public final PendingIntent mHangUpIntent;
        public final PendingIntent mDeclineIntent;
        public final PendingIntent mAnswerIntent;

        public CallStyle(int callType, Person person, PendingIntent hangUpIntent, PendingIntent declineIntent, PendingIntent answerIntent) {
            this.mCallType = callType;
            this.mPerson = person;
            this.mHangUpIntent = hangUpIntent;
            this.mDeclineIntent = declineIntent;
            this.mAnswerIntent = answerIntent;
        }

        @Override
        public void apply(Notification.Builder builder) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                builder.setStyle(mCallType == CALL_TYPE_INCOMING
                        ? Notification.CallStyle.forIncomingCall(mPerson.toAndroidPerson(), mDeclineIntent, mAnswerIntent)
                        : Notification.CallStyle.forOngoingCall(mPerson.toAndroidPerson(), mHangUpIntent));
            } else if (mCallType == CALL_TYPE_INCOMING) {
                // Before Android 12 these fallback actions get fixed English labels and no icon;
                // AndroidX takes localized labels and icons from its resources.
                builder.addAction(new Notification.Action.Builder(null, "Decline", mDeclineIntent).build());
                builder.addAction(new Notification.Action.Builder(null, "Answer", mAnswerIntent).build());
            } else {
                builder.addAction(new Notification.Action.Builder(null, "Hang Up", mHangUpIntent).build());
            }
        }
    }
}
