// Stand-in for the Flutter engine's method channel: method calls on one named channel, replies as envelopes.
package io.flutter.plugin.common;

import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

public class MethodChannel {
    public final BinaryMessenger messenger;
    public final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    /** The reply to one method call. */
    public interface Result {
        void success(Object result);

        void error(String code, String message, Object details);

        void notImplemented();
    }

    /** Answers the method calls of one channel. */
    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result) throws Exception;
    }

    /** The reply a handler answers through: success is [value], error is [code, message, details], not implemented is null. */
    public static final class IncomingResultHandler implements Result {
        final Consumer<Object> reply;
        boolean done;

        public IncomingResultHandler(Consumer<Object> reply) {
            this.reply = reply;
        }

        private void answer(Object envelope) {
            if (done) throw new IllegalStateException("Reply already submitted");
            done = true;
            reply.accept(envelope);
        }

        @Override public void success(Object result) { answer(Arrays.asList(result)); }

        @Override public void error(String code, String message, Object details) { answer(Arrays.asList(code, message, details)); }

        @Override public void notImplemented() { answer(null); }
    }

    /** Hands an envelope to a result: the reverse of IncomingResultHandler. */
    public static void decode(Object envelope, Result callback) {
        if (callback == null) return;
        List<?> list = (List<?>) envelope;
        if (list == null) callback.notImplemented();
        else if (list.size() == 1) callback.success(list.get(0));
        else callback.error((String) list.get(0), (String) list.get(1), list.get(2));
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.setMessageHandler(name, handler == null ? null : (message, reply) -> {
            MethodCall call = (MethodCall) message;
            IncomingResultHandler result = new IncomingResultHandler(reply);
            try {
                handler.onMethodCall(call, result);
            } catch (Exception e) {
                result.error("error", e.getMessage(), null);
            }
        });
    }

    /** Native side to Dart side. */
    public void invokeMethod(String method, Object arguments, Result callback) {
        messenger.send(name, new MethodCall(method, arguments), envelope -> decode(envelope, callback));
    }
}
