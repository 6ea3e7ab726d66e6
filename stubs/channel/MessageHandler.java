// Stand-in for Flutter's BasicMessageChannel.MessageHandler: answers a message through a reply.
package channel;

import playback.Reply;

public interface MessageHandler {
    void handleCall(Object message, Reply callback);
}
