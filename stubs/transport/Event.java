// Stand-in for datatransport's TransportContext: the backend an event goes to.
package transport;

public class Event {
    public final String backendName;

    public Event(String backendName) {
        this.backendName = backendName;
    }
}
