// Stand-in for Firebase Messaging's RemoteMessage: the received message's extras bundle.
package remote;

import android.os.Bundle;
import android.os.Parcel;

public class IncomingMessage {
    public final Bundle bundle;

    public IncomingMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public static final class Notification {
        public final String title;
        public final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }
    }

    public String getMessageId() {
        String id = bundle.getString("google.message_id");
        return id != null ? id : bundle.getString("message_id");
    }

    // A message carries a notification when any "gcm.n." or "gcm.notification." key is present.
    public Notification getNotification() {
        // Firebase's RemoteMessage makes a notification only when "gcm.n.e" (or
        // "gcm.notification.e") is "1", while this stub accepts any key with either prefix.
        for (String key : bundle.keySet()) {
            if (key.startsWith("gcm.n.") || key.startsWith("gcm.notification.")) {
                return new Notification(param("title"), param("body"));
            }
        }
        return null;
    }

    String param(String name) {
        String value = bundle.getString("gcm.n." + name);
        return value != null ? value : bundle.getString("gcm.notification." + name);
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeBundle(bundle);
    }

    public static IncomingMessage readFromParcel(Parcel parcel) {
        return new IncomingMessage(parcel.readBundle(IncomingMessage.class.getClassLoader()));
    }
}
