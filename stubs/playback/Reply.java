// Stand-in for Flutter's BasicMessageChannel.Reply: sends the answer back to the caller.
package playback;

public interface Reply {
    void send(Object reply);
}
