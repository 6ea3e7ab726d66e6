// Stand-in for datatransport's TransportBackend under another name.
package targets;

public interface Target extends backends.Backend {
}
