// Stand-in for media3's SampleQueue: keeps written sample bytes and each sample's time, flags and size.
package androidx.media3.exoplayer.source;

import androidx.media3.common.DataReader;
import androidx.media3.extractor.TrackOutput;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.common.Format;

public class SampleQueue implements TrackOutput {
    public Format upstreamFormat;
    public final ByteArrayOutputStream data = new ByteArrayOutputStream();
    // One entry a sample: {timeUs, flags, size}.
    public final List<long[]> samples = new ArrayList<>();

    @Override
    public void format(Format format) {
        upstreamFormat = format;
    }

    @Override
    public int sampleData(DataReader input, int length, boolean allowEndOfInput) {
        byte[] buffer = new byte[length];
        int read = input.read(buffer, 0, length);
        if (read == -1) {
            if (allowEndOfInput) {
                return -1;
            }
            // media3 throws EOFException here, not IllegalStateException.
            throw new IllegalStateException("Unexpected end of input");
        }
        data.write(buffer, 0, read);
        return read;
    }

    @Override
    public void sampleData(ParsableByteArray source, int length, int sampleDataPart) {
        byte[] buffer = new byte[length];
        source.readBytes(buffer, 0, length);
        data.write(buffer, 0, length);
    }

    @Override
    public void sampleMetadata(long timeUs, int flags, int size, int offset, CryptoData cryptoData) {
        // Ignores offset and cryptoData, which media3 uses to place the sample and keep its
        // encryption data.
        samples.add(new long[]{timeUs, flags, size});
    }

    // Drops every sample; the upstream format too when asked.
    public void reset(boolean resetUpstreamFormat) {
        data.reset();
        samples.clear();
        if (resetUpstreamFormat) {
            upstreamFormat = null;
        }
    }
}
