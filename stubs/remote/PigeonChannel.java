// Stand-in for the Flutter engine's basic message channel: sends one message on a named channel and hands on the reply.
package remote;

import java.util.function.Consumer;

public class PigeonChannel {
    public final ub.f_2 messenger;
    public final String name;

    public PigeonChannel(ub.f_2 messenger, String name, channels.Codec codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
    }

    public void send(Object message, Consumer<Object> reply) {
        messenger.send(name, message, reply);
    }
}
