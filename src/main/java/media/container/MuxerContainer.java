package media.container;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.nio.ByteBuffer;

/**
 * Container that uses Android's {@link MediaMuxer} to write to a file.
 * For self-describing formats (ADTS), use {@link AdtsContainer} instead.
 */
public final class MuxerContainer implements Container {

    /** Output format: MediaMuxer.OutputFormat constant (e.g. MUXER_OUTPUT_MPEG_4, MUXER_OUTPUT_WEBM). */
    public final int muxerFormat;
    public final String outputPath;
    public final boolean requiresCsd;

    public MediaMuxer muxer;

    public boolean started;
    public boolean stopped;
    public boolean csdReceived;
    public byte[] codecSpecificData;

    /**
     * @param muxerFormat    a MediaMuxer.OutputFormat constant, e.g. MUXER_OUTPUT_MPEG_4
     * @param outputPath     full path to the output file
     * @param requiresCsd    true if the track format must carry codec-specific data ("csd-0")
     */
    public MuxerContainer(int muxerFormat, String outputPath, boolean requiresCsd) {
        this.outputPath = outputPath;
        this.requiresCsd = requiresCsd;
        this.muxerFormat = muxerFormat;
    }

    @Override
    public void setCodecSpecificData(byte[] data) {
        // When csd is not required the data is dropped, so acceptsFormat and addTrack ignore it.
        if (!requiresCsd) return;
        this.csdReceived = true;
        this.codecSpecificData = data;
    }

    @Override
    public boolean acceptsFormat(MediaFormat format) {
        format.getClass();
        // Data passed to setCodecSpecificData counts because addTrack copies it into the format.
        return !requiresCsd || format.containsKey("csd-0") || csdReceived;
    }

    @Override
    public int addTrack(MediaFormat format) {
        try {
            format.getClass();
            // MediaMuxer takes tracks only before start, so -1 is returned once started or
            // stopped.
            if (started || stopped) return -1;
            if (muxer == null) {
                // The muxer is created on the first addTrack, so no MediaMuxer exists until a
                // track is added.
                muxer = new MediaMuxer(outputPath, muxerFormat);
            }
            // A csd-0 already in the format wins. Otherwise the caller's format is modified.
            if (requiresCsd && !format.containsKey("csd-0") && codecSpecificData != null) {
                format.setByteBuffer("csd-0", ByteBuffer.wrap(codecSpecificData));
            }
            return muxer.addTrack(format);
        } catch (Throwable thrown) {
            // This rethrows the checked IOException from the MediaMuxer constructor without
            // declaring it.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void writeSample(int trackIndex, ByteBuffer buffer, MediaCodec.BufferInfo bufferInfo) {
        bufferInfo.getClass();
        // Samples before start or after release are silently dropped.
        if (!started || stopped) return;
        if (muxer == null) return;
        muxer.writeSampleData(trackIndex, buffer, bufferInfo);
    }

    @Override
    public void start() {
        // started is set even without a muxer, so later addTrack calls return -1.
        if (started || stopped) return;
        started = true;
        if (muxer == null) return;
        muxer.start();
    }

    @Override
    public void release() {
        // stop runs at most once. Releasing before start leaves stopped false, so a later addTrack
        // creates a new muxer.
        if (started && !stopped) {
            started = false;
            stopped = true;
            if (muxer == null) return;
            try {
                muxer.stop();
            } finally {
                // stop throws when no sample was written; the muxer is released either way.
                muxer.release();
                muxer = null;
            }
        }
        if (muxer != null) {
            muxer.release();
        }
        muxer = null;
    }

    /** Rethrows any exception, including checked ones, without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException, so the cast needs no throws clause. The return type
        // lets callers write throw.
        throw (T) thrown;
    }
}
