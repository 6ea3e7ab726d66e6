// Stand-in for media3's TrackOutput: receives a track's format, sample data and sample metadata.
package p3;

public interface g0_2 {
    void b(k2.p_2 format);

    // Sample data from a reader; returns the bytes taken, or -1 at the end of input.
    int d(k2.i input, int length, boolean allowEndOfInput);

    default int f(k2.i input, int length, boolean allowEndOfInput) {
        return d(input, length, allowEndOfInput);
    }

    // Sample data from a byte array; the last argument is the sample data part.
    void g(n2.s_2 data, int length, int sampleDataPart);

    default void a(int length, n2.s_2 data) {
        g(data, length, 0);
    }

    default void c(long durationUs) {
    }

    void e(long timeUs, int flags, int size, int offset, f0_2 cryptoData);
}
