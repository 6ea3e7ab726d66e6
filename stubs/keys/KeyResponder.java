// Stand-in for Flutter's KeyEventChannel.EventResponseHandler: told whether the framework handled a key.
package keys;

public interface KeyResponder {
    void onHandled(boolean handled);
}
