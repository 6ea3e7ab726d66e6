// Stand-in for Flutter's BasicMessageChannel: sends a message on a named channel and hands back the reply.
package messaging;

public final class MessageChannel {
    public final ub.f_2 messenger;
    public final String name;

    public MessageChannel(ub.f_2 messenger, String name, channels.Codec codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
    }

    public void send(Object message, channel.ReplyHandler reply) {
        messenger.send(name, message, reply == null ? null : reply::handleReply);
    }
}
