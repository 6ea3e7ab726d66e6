// Stand-in for datatransport's TransportBackend: a named upload target.
package backends;

public interface Backend {
}
