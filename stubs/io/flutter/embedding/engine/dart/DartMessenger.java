// Stand-in for the Flutter engine's in-process messenger: routes messages by channel name, values as Java objects.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Consumer;

public class DartMessenger implements BinaryMessenger {
    public final Map<String, BinaryMessageHandler> handlers = new HashMap<>();
    /** Every message the native side sent, as {channel, message}. */
    public final List<Object[]> sent = new ArrayList<>();
    /** Plays the Dart side: answers a native send (channel, message) -> reply; null means no answer. */
    public BiFunction<String, Object, Object> dartSide;
    /** Plays the Dart side for every messenger without a dartSide of its own, engines made later included. */
    public static BiFunction<String, Object, Object> anyDartSide;
    /** A Dart-side answer that keeps the reply: the native side never hears back. */
    public static final Object HELD = new Object();

    @Override
    public void send(String channel, Object message, Consumer<Object> reply) {
        sent.add(new Object[]{channel, message});
        BiFunction<String, Object, Object> side = dartSide != null ? dartSide : anyDartSide;
        Object answer = side != null ? side.apply(channel, message) : null;
        if (reply != null && answer != HELD) reply.accept(answer);
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        if (handler == null) handlers.remove(channel);
        else handlers.put(channel, handler);
    }

    /** Dart side to native side: the registered handler gets the message; without one the reply is null. */
    public void deliver(String channel, Object message, Consumer<Object> reply) {
        BinaryMessageHandler handler = handlers.get(channel);
        if (handler == null) reply.accept(null);
        else handler.onMessage(message, reply);
    }
}
