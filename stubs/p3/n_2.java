// Stand-in for media3's extractor DiscardingTrackOutput: reads sample data and throws it away.
package p3;

public final class n_2 implements g0_2 {
    private final byte[] scratch = new byte[4096];

    @Override
    public void b(k2.p_2 format) {
    }

    @Override
    public int d(k2.i input, int length, boolean allowEndOfInput) {
        int read = input.read(scratch, 0, Math.min(scratch.length, length));
        if (read == -1 && !allowEndOfInput) {
            throw new IllegalStateException("Unexpected end of input");
        }
        return read;
    }

    @Override
    public void g(n2.s_2 data, int length, int sampleDataPart) {
        data.skipBytes(length);
    }

    @Override
    public void e(long timeUs, int flags, int size, int offset, f0_2 cryptoData) {
    }
}
