// Stand-in for the Flutter engine's plugin interface: attached to and detached from one engine, through a binding that gives the engine's messenger.
package io.flutter.embedding.engine.plugins;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartMessenger;

public interface FlutterPlugin {
    void onAttachedToEngine(FlutterPluginBinding binding);

    void onDetachedFromEngine(FlutterPluginBinding binding);

    /** The engine's messenger, as a plugin is handed it. */
    final class FlutterPluginBinding {
        public final DartMessenger messenger;

        public FlutterPluginBinding(Context applicationContext, DartMessenger messenger) {
            this.messenger = messenger;
        }
    }
}
