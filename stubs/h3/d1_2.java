// Stand-in for media3's SampleQueue: keeps written sample bytes and each sample's time, flags and size.
package h3;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class d1_2 implements p3.g0_2 {
    public k2.p_2 upstreamFormat;
    public final ByteArrayOutputStream data = new ByteArrayOutputStream();
    // One entry a sample: {timeUs, flags, size}.
    public final List<long[]> samples = new ArrayList<>();

    @Override
    public void b(k2.p_2 format) {
        upstreamFormat = format;
    }

    @Override
    public int d(k2.i input, int length, boolean allowEndOfInput) {
        byte[] buffer = new byte[length];
        int read = input.read(buffer, 0, length);
        if (read == -1) {
            if (allowEndOfInput) {
                return -1;
            }
            throw new IllegalStateException("Unexpected end of input");
        }
        data.write(buffer, 0, read);
        return read;
    }

    @Override
    public void g(n2.s_2 source, int length, int sampleDataPart) {
        byte[] buffer = new byte[length];
        source.readBytes(buffer, 0, length);
        data.write(buffer, 0, length);
    }

    @Override
    public void e(long timeUs, int flags, int size, int offset, p3.f0_2 cryptoData) {
        samples.add(new long[]{timeUs, flags, size});
    }

    // Drops every sample; the upstream format too when asked.
    public void E(boolean resetUpstreamFormat) {
        data.reset();
        samples.clear();
        if (resetUpstreamFormat) {
            upstreamFormat = null;
        }
    }
}
