// Stand-in for Firebase Messaging's background executor: hands a message to the Dart background handler.
package io.flutter.plugins.firebase.messaging;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.util.Log;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import app.norreren.AppContextHolder;
import app.norreren.MessageUtils;
import remote.IncomingMessage;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

public final class FlutterFirebaseMessagingBackgroundExecutor {
    /** Where the Dart side keeps its background handler's callback handles (0 or absent: none registered). */
    public static final String PREFERENCES = "io.flutter.firebase.messaging.callback";

    /** The background engine's channel; null until a message finds a registered background handler. */
    public MethodChannel channel;

    /** The latch is counted down once Dart answered, however it answered. */
    public void executeDartCallbackInBackgroundIsolate(Intent intent, CountDownLatch latch) {
        SharedPreferences handles = AppContextHolder.applicationContext.getSharedPreferences(PREFERENCES, 0);
        if (channel == null && handles.getLong("callback_handle", 0) != 0) {
            // One background engine for the process, started by the first message that needs it; no Dart runs here.
            FlutterEngine engine = new FlutterEngine(AppContextHolder.applicationContext, null);
            channel = new MethodChannel(engine.executor.messenger, "plugins.flutter.io/firebase_messaging_background");
        }
        if (channel == null) {
            Log.i("FLTFireBGExecutor", "A background message could not be handled in Dart as no onBackgroundMessage handler has been registered.");
            // Counted down anyway so the service does not wait for an answer that cannot come.
            latch.countDown();
            return;
        }
        // The receiver sent the message as Parcel bytes in IncomingMessage's layout.
        byte[] bytes = intent.getByteArrayExtra("notification");
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(bytes, 0, bytes.length);
        parcel.setDataPosition(0);
        IncomingMessage message = IncomingMessage.readFromParcel(parcel);
        parcel.recycle();
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("userCallbackHandle", handles.getLong("user_callback_handle", 0));
        arguments.put("message", MessageUtils.toMap(message));
        channel.invokeMethod("MessagingBackground#onMessage", arguments, new MethodChannel.Result() {
            @Override public void success(Object result) { latch.countDown(); }

            @Override public void error(String code, String text, Object details) { latch.countDown(); }

            @Override public void notImplemented() { latch.countDown(); }
        });
    }
}
