// Stand-in for the Firebase Messaging plugin's UI-engine part: sends each foreground message to the Dart side.
package io.flutter.plugins.firebase.messaging;

import androidx.lifecycle.Observer;

import app.channel.BackgroundMessageHandler;
import app.norreren.MessageUtils;
import remote.IncomingMessage;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodChannel;

public final class FlutterFirebaseMessagingPlugin implements FlutterPlugin {
    public MethodChannel channel;
    final Observer observer = message -> channel.invokeMethod("Messaging#onMessage", MessageUtils.toMap((IncomingMessage) message), null);

    @Override
    public void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding binding) {
        channel = new MethodChannel(binding.messenger, "plugins.flutter.io/firebase_messaging");
        // Made here when no foreground message has come yet, as the receive body makes it.
        if (BackgroundMessageHandler.instance == null) {
            BackgroundMessageHandler.instance = new BackgroundMessageHandler();
        }
        BackgroundMessageHandler.instance.observeForever(observer);
    }

    @Override
    public void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
        BackgroundMessageHandler.instance.observers.remove(observer);
    }
}
