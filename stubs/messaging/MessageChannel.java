// Stand-in for Flutter's BasicMessageChannel: sends a message on a named channel and hands back the reply.
package messaging;

import codec.PigeonCodec;

public final class MessageChannel {
    public final ub.f_2 messenger;
    public final String name;
    public final PigeonCodec codec;
    public final Object taskQueue;

    public MessageChannel(ub.f_2 messenger, String name, PigeonCodec codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
        this.taskQueue = taskQueue;
    }

    public void send(Object message, channel.ReplyHandler reply) {
        messenger.send(name, message, reply == null ? null : reply::handleReply);
    }
}
