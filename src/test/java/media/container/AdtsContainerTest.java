/*
 * Checks two audio containers against their shared defaults. AdtsContainer puts a seven-byte
 * header in front of each AAC frame and enforces the order addTrack, start, writeSample with
 * IllegalStateException. MuxerContainer instead drops samples before start and returns -1 for late
 * tracks, and it only accepts a format once codec-specific data is set, which addTrack then copies
 * into the format.
 */
package media.container;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import kotlin.NotImplementedError;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdtsContainerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * One empty BufferInfo is shared by every write that ignores its fields.
     */
    private static final MediaCodec.BufferInfo INFO = new MediaCodec.BufferInfo();

    @Test
    public void prefixesAacFrameWithSevenByteHeader() {
        // AAC LC (2), 16000 Hz (index 8), mono: the frame length 107 spans bytes 3 to 5.
        byte[] packet = new AdtsContainer(16000, 1, 2).wrapSample(ByteBuffer.wrap(new byte[100]), new MediaCodec.BufferInfo());
        // The frame length 107 is the 7 header bytes plus the 100 payload bytes.
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xF9, 0x60, 0x40, 0x0D, 0x7F, (byte) 0xFC}, Arrays.copyOf(packet, 7));
        // The payload follows the header unchanged.
        assertArrayEquals(new byte[100], Arrays.copyOfRange(packet, 7, packet.length));
    }

    private static void assertState(String message, Runnable call) {
        // Both the exception type and its exact message are checked.
        assertEquals(message, assertThrows(IllegalStateException.class, call::run).getMessage());
    }

    @Test
    public void adtsStateErrors() {
        AdtsContainer adts = new AdtsContainer(16000, 1, 2);
        MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 16000, 1);
        assertState("Container not started", () -> adts.writeSample(0, ByteBuffer.allocate(1), INFO));
        // The single track always gets index 0.
        assertEquals(0, adts.addTrack(format));
        assertState("Track already added", () -> adts.addTrack(format));
        adts.start();
        assertState("Container already started", adts::start);
        assertState("Container already started", () -> adts.addTrack(format));
        // Only index 0 is a valid track.
        assertState("Invalid track: 1", () -> adts.writeSample(1, ByteBuffer.allocate(1), INFO));
        adts.writeSample(0, ByteBuffer.allocate(1), INFO);
        adts.release();
        // A second release does not throw, and neither does a start after release.
        adts.release();
        adts.start();

        AdtsContainer noTrack = new AdtsContainer(16000, 1, 2);
        noTrack.start();
        // Starting without a track is allowed; the failure shows up at the first write.
        assertState("No track has been added", () -> noTrack.writeSample(0, ByteBuffer.allocate(1), INFO));
        // Container's default takes any format but null.
        assertTrue(noTrack.acceptsFormat(format));
        assertThrows(NullPointerException.class, () -> noTrack.acceptsFormat(null));
    }

    @Test
    public void muxerTakesTracksOnlyBeforeStart() throws Exception {
        File out = new File(folder.getRoot(), "a.m4a");
        MuxerContainer muxer = new MuxerContainer(MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4, out.getPath(), true);
        // Container's defaults: samples are not self-describing and cannot be wrapped.
        assertFalse(muxer.isSelfDescribing());
        assertThrows(NotImplementedError.class, () -> muxer.wrapSample(ByteBuffer.allocate(1), INFO));
        // A null BufferInfo fails with NullPointerException rather than NotImplementedError.
        assertThrows(NullPointerException.class, () -> muxer.wrapSample(ByteBuffer.allocate(1), null));

        MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 16000, 1);
        // An AAC format is refused until codec-specific data is set.
        assertFalse(muxer.acceptsFormat(format));
        muxer.setCodecSpecificData(new byte[]{0x14, 0x08});
        assertTrue(muxer.acceptsFormat(format));
        // Before start a sample is dropped, not an error.
        muxer.writeSample(0, ByteBuffer.allocate(4), INFO);
        assertEquals(0, muxer.addTrack(format));
        // addTrack puts the stored codec-specific data into the format as csd-0.
        assertEquals(ByteBuffer.wrap(new byte[]{0x14, 0x08}), format.getByteBuffer("csd-0"));
        muxer.start();
        // After start a late track gets -1 instead of an exception.
        assertEquals(-1, muxer.addTrack(format));
        muxer.release();
        // release marks the muxer stopped, and a later start does not set it started again.
        assertTrue(muxer.stopped);
        muxer.start();
        assertFalse(muxer.started);
        assertEquals(-1, muxer.addTrack(format));
    }
}
