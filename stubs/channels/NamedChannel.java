// Stand-in for the Flutter engine's method channel: method calls on one named channel, replies as envelopes.
package channels;

import java.util.Arrays;
import java.util.List;

public class NamedChannel {
    public final ub.f_2 messenger;
    public final String name;

    public NamedChannel(ub.f_2 messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    /** The reply a handler answers through: success is [value], error is [code, message, details], not implemented is null. */
    public static final class Result implements results.MethodResult, methods.MethodResult, Reply, replies.Reply {
        final java.util.function.Consumer<Object> reply;
        boolean done;

        public Result(java.util.function.Consumer<Object> reply) {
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

    /** Hands an envelope to a result: the reverse of Result. */
    public static void decode(Object envelope, ub.q_2 callback) {
        if (callback == null) return;
        List<?> list = (List<?>) envelope;
        if (list == null) callback.notImplemented();
        else if (list.size() == 1) callback.success(list.get(0));
        else callback.error((String) list.get(0), (String) list.get(1), list.get(2));
    }

    public void setHandler(ub.p_2 handler) {
        messenger.setMessageHandler(name, handler == null ? null : (message, reply) -> {
            ub.o call = (ub.o) message;
            Result result = new Result(reply);
            try {
                handler.onMethodCall(call, result);
            } catch (Exception e) {
                result.error("error", e.getMessage(), null);
            }
        });
    }

    public final void b(ub.p_2 handler) {
        setHandler(handler);
    }

    /** Native side to Dart side. */
    public void invoke(String method, Object arguments, ub.q_2 callback) {
        messenger.send(name, new ub.o(method, arguments), envelope -> decode(envelope, callback));
    }

    public final void a(String method, Object arguments, ub.q_2 callback) {
        invoke(method, arguments, callback);
    }
}
