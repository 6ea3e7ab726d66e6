// Stand-in for Flutter's BasicMessageChannel: sends a message on a named channel and hands back the reply.
package messaging;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

public final class MessageChannel {
    public final BinaryMessenger messenger;
    public final String name;

    public MessageChannel(BinaryMessenger messenger, String name, MessageCodec codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
    }

    public void send(Object message, channel.ReplyHandler reply) {
        messenger.send(name, message, reply == null ? null : reply::handleReply);
    }
}
