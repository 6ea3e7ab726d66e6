// Stand-in for datatransport's CCT backend: its JSON encoder holder and read timeout.
package transport;

public final class CctTransportBackend {
    public final holder.ValueHolder dataEncoder;
    public final int readTimeout;

    public CctTransportBackend(holder.ValueHolder encoder, int readTimeoutMs) {
        this.dataEncoder = encoder;
        this.readTimeout = readTimeoutMs;
    }
}
