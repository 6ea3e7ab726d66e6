// Stand-in for Firebase Messaging's background executor: hands a message to the Dart background handler.
package io.flutter.plugins.firebase.messaging;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

public final class FlutterFirebaseMessagingBackgroundExecutor {
    /** The background engine's channel; null until a background handler is registered. */
    public ub.r_2 channel;

    /** The latch is counted down once Dart answered, however it answered. */
    public void p(Intent intent, CountDownLatch latch) {
        if (channel == null) {
            Log.i("FLTFireBGExecutor", "A background message could not be handled in Dart as no onBackgroundMessage handler has been registered.");
            // Counted down anyway so the service does not wait for an answer that cannot come.
            latch.countDown();
            return;
        }
        Map<String, Object> message = new HashMap<>();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) message.put(key, extras.get(key));
        }
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("message", message);
        channel.a("MessagingBackground#onMessage", arguments, new ub.q_2() {
            @Override public void success(Object result) { latch.countDown(); }

            @Override public void error(String code, String text, Object details) { latch.countDown(); }

            @Override public void notImplemented() { latch.countDown(); }
        });
    }
}
