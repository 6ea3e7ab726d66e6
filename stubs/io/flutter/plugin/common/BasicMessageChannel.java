// Stand-in for Flutter's BasicMessageChannel: sends a message on a named channel and hands back the reply; its MessageHandler answers a message through a Reply.
package io.flutter.plugin.common;

public final class BasicMessageChannel {
    public final BinaryMessenger messenger;
    public final String name;

    public BasicMessageChannel(BinaryMessenger messenger, String name, MessageCodec codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
    }

    /** Answers a message through a reply. */
    public interface MessageHandler {
        void handleCall(Object message, Reply callback);
    }

    /** Receives the other side's answer to a sent message, or sends a handler's answer back. */
    public interface Reply {
        void handleReply(Object reply);
    }

    public void send(Object message, Reply reply) {
        messenger.send(name, message, reply == null ? null : reply::handleReply);
    }
}
