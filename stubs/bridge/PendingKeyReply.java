// Stand-in for Flutter's key event channel reply: holds the responder waiting for the framework's answer.
package bridge;

import keys.KeyResponder;

public final class PendingKeyReply {
    public final KeyResponder responder;

    public PendingKeyReply(KeyResponder responder) {
        this.responder = responder;
    }
}
