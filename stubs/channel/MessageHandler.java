// Stand-in for Flutter's BasicMessageChannel.MessageHandler: answers a message through a reply.
package channel;

public interface MessageHandler {
    void handleCall(Object message, ReplyHandler callback);
}
