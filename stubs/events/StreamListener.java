// Stand-in for Flutter's EventChannel.StreamHandler: told when the Dart side listens and cancels.
package events;

public interface StreamListener {
    void onListen(Object arguments, EventEmitter emitter);

    void onCancel(Object arguments);
}
