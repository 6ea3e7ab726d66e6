// Stand-in for Flutter's BasicMessageChannel.Reply: receives the other side's answer to a sent message, or sends a handler's answer back.
package channel;

public interface ReplyHandler {
    void handleReply(Object reply);
}
