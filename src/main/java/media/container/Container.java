package media.container;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.system.ErrnoException;

import java.io.IOException;
import java.nio.ByteBuffer;

import kotlin.NotImplementedError;

/**
 * Common interface for media containers (muxers): addTrack, writeSample, start, release.
 */
public interface Container {

    /** Whether samples are self-describing (e.g. ADTS AAC) and are wrapped with {@link #wrapSample}. */
    default boolean isSelfDescribing() {
        // False means samples are not wrapped, and wrapSample keeps its throwing default.
        return false;
    }

    /** Returns true if this container can accept the given output format. */
    default boolean acceptsFormat(MediaFormat format) {
        // getClass throws NullPointerException on null, so only non-null formats are accepted.
        format.getClass();
        return true;
    }

    /** Wrap a sample for self-describing containers. Default implementation throws; override when {@link #isSelfDescribing()} is true. */
    default byte[] wrapSample(ByteBuffer buffer, MediaCodec.BufferInfo bufferInfo) {
        // The null check runs first, so a null bufferInfo gives NullPointerException rather than
        // NotImplementedError.
        bufferInfo.getClass();
        throw new NotImplementedError("An operation is not implemented.");
    }

    /** Adds a track. Returns the track index. */
    int addTrack(MediaFormat format);

    /** Writes one encoded sample. */
    void writeSample(int trackIndex, ByteBuffer buffer, MediaCodec.BufferInfo bufferInfo) throws Exception;

    /** Starts the container. */
    void start();

    /** Provides codec-specific data. Default no-op. */
    default void setCodecSpecificData(byte[] data) throws ErrnoException, IOException {
    }

    /** Releases resources and stops the container. */
    void release() throws ErrnoException, IOException;
}
