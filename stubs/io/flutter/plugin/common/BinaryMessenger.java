// Stand-in for the Flutter engine's binary messenger: messages between the native and the Dart side.
package io.flutter.plugin.common;

import java.util.function.Consumer;

public interface BinaryMessenger {
    /** A native handler of one channel's messages from the Dart side. */
    interface BinaryMessageHandler {
        void onMessage(Object message, Consumer<Object> reply);
    }

    /** Native side to Dart side; reply gets the Dart side's answer (null without one). */
    void send(String channel, Object message, Consumer<Object> reply);

    void setMessageHandler(String channel, BinaryMessageHandler handler);
}
