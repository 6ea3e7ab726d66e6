// Stand-in for the Flutter engine's binary messenger: messages between the native and the Dart side.
package ub;

import java.util.function.Consumer;

public interface f_2 {
    /** Native side to Dart side; reply gets the Dart side's answer (null without one). */
    void send(String channel, Object message, Consumer<Object> reply);

    void setMessageHandler(String channel, channels.Messenger.Handler handler);
}
