// Stand-in for media3's SampleStream: a renderer's source of samples.
package androidx.media3.exoplayer.source;

import androidx.media3.decoder.DecoderInputBuffer;
import androidx.media3.exoplayer.FormatHolder;

public interface SampleStream {
    boolean isReady();

    void maybeThrowError();

    // Reads a format or a sample; returns -5 (format read), -4 (buffer read) or -3 (nothing read).
    int readData(FormatHolder formatHolder, DecoderInputBuffer buffer, int readFlags);

    int skipData(long positionUs);
}
