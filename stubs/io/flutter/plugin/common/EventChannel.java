// Stand-in for the Flutter engine's event channel: listen/cancel from the Dart side, events sent back as envelopes.
package io.flutter.plugin.common;

import java.util.Arrays;

public class EventChannel {
    public final BinaryMessenger messenger;
    public final String name;

    public EventChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    /** Takes the events, errors and end of one Dart stream. */
    public interface EventSink {
        void success(Object event);

        void error(String code, String message, Object details);

        void endOfStream();
    }

    /** Told when the Dart side listens and cancels. */
    public interface StreamHandler {
        void onListen(Object arguments, EventSink events);

        void onCancel(Object arguments);
    }

    /** Events reach the Dart side as [event], errors as [code, message, details], the end as null. */
    public void setStreamHandler(StreamHandler handler) {
        messenger.setMessageHandler(name, handler == null ? null : (message, reply) -> {
            MethodCall call = (MethodCall) message;
            if ("listen".equals(call.method)) {
                handler.onListen(call.arguments, new EventSink() {
                    @Override public void success(Object event) { messenger.send(name, Arrays.asList(event), null); }

                    @Override public void error(String code, String msg, Object details) { messenger.send(name, Arrays.asList(code, msg, details), null); }

                    @Override public void endOfStream() { messenger.send(name, null, null); }
                });
            } else {
                handler.onCancel(call.arguments);
            }
            reply.accept(Arrays.asList((Object) null));
        });
    }
}
