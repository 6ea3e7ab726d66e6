// Stand-in for datatransport's CCT backend: its JSON encoder holder and read timeout.
package e6;

public final class b_2 {
    public final a0.e_2 a;
    public final int g;

    public b_2(a0.e_2 encoder, int readTimeoutMs) {
        this.a = encoder;
        this.g = readTimeoutMs;
    }
}
