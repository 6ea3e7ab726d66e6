/*
 * A SampleStream with no samples that is always ready, never throws, skips nothing, and ends on
 * every read.
 */
package media.playback;

import android.media.MediaCodec;

import androidx.media3.decoder.DecoderInputBuffer;
import androidx.media3.exoplayer.source.SampleStream;
import androidx.media3.exoplayer.FormatHolder;

public final class EmptySampleStream implements SampleStream {
    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void maybeThrowError() {
    }

    @Override
    public int readData(
            FormatHolder formatHolder, DecoderInputBuffer buffer, int readFlags) {
        buffer.flags = MediaCodec.BUFFER_FLAG_END_OF_STREAM;
        // -4 is media3's C.RESULT_BUFFER_READ, so the caller reads the end-of-stream flag set
        // above.
        return -4;
    }

    @Override
    public int skipData(long positionUs) {
        return 0;
    }
}
