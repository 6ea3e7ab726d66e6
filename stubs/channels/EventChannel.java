// Stand-in for the Flutter engine's event channel: listen/cancel from the Dart side, events sent back as envelopes.
package channels;

import java.util.Arrays;

public class EventChannel {
    public final ub.f_2 messenger;
    public final String name;

    public EventChannel(ub.f_2 messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    /** Events reach the Dart side as [event], errors as [code, message, details], the end as null. */
    public void setStreamHandler(ub.i handler) {
        messenger.setMessageHandler(name, handler == null ? null : (message, reply) -> {
            ub.o call = (ub.o) message;
            if ("listen".equals(call.a)) {
                handler.onListen(call.b, new ub.h_2() {
                    @Override public void success(Object event) { messenger.send(name, Arrays.asList(event), null); }

                    @Override public void error(String code, String msg, Object details) { messenger.send(name, Arrays.asList(code, msg, details), null); }

                    @Override public void endOfStream() { messenger.send(name, null, null); }
                });
            } else {
                handler.onCancel(call.b);
            }
            reply.accept(Arrays.asList((Object) null));
        });
    }
}
