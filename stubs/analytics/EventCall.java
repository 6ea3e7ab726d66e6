// Stand-in for a media3 analytics listener-event lambda with no captured values.
package analytics;

public class EventCall extends EventCallback {
    public EventCall(int kind) {
        super(kind);
    }
}
