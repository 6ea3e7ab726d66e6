// Stand-in for Flutter's EventChannel.EventSink: takes events for the Dart stream.
package events;

public interface EventEmitter {
    void success(Object event);
}
