// Stand-in for datatransport's TransportContext: the backend and priority events are sent with.
package transport;

public record Destination(String backendName, int priority, String extras) {
}
