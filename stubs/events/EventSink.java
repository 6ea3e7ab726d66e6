// Stand-in for Flutter's EventChannel.EventSink with errors: takes events and errors for the Dart stream.
package events;

public interface EventSink extends EventEmitter {
    void error(String code, String message, Object details);
}
