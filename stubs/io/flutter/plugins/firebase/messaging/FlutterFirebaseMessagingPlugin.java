// Stand-in for the Firebase Messaging plugin's UI-engine part: sends each foreground message to the Dart side.
package io.flutter.plugins.firebase.messaging;

import androidx.lifecycle.Observer;

import app.channel.BackgroundMessageHandler;
import app.norreren.MessageUtils;
import plugin.EnginePlugin;
import plugin.PluginBinding;
import remote.IncomingMessage;

public final class FlutterFirebaseMessagingPlugin implements EnginePlugin {
    public ub.r_2 channel;
    final Observer observer = message -> channel.a("Messaging#onMessage", MessageUtils.toMap((IncomingMessage) message), null);

    @Override
    public void onAttachedToEngine(PluginBinding binding) {
        channel = new ub.r_2(binding.messenger, "plugins.flutter.io/firebase_messaging");
        // Made here when no foreground message has come yet, as the receive body makes it.
        if (BackgroundMessageHandler.instance == null) {
            BackgroundMessageHandler.instance = new BackgroundMessageHandler();
        }
        BackgroundMessageHandler.instance.j(observer);
    }

    @Override
    public void onDetachedFromEngine(PluginBinding binding) {
        BackgroundMessageHandler.instance.observers.remove(observer);
    }
}
