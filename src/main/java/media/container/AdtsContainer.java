/*
 * Turns raw AAC frames into ADTS packets and tracks a minimal container lifecycle. wrapSample
 * reads the buffer's remaining bytes and returns a new array with a 7-byte header built from
 * sampleRate, channelCount and profile, followed by those bytes. addTrack is accepted once and
 * only before start, and fixes the single track at index 0. writeSample checks that start ran,
 * that a track exists and that its index matches, and writes no data. start and release toggle
 * started.
 */
package media.container;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.nio.ByteBuffer;
import java.util.Arrays;

import kotlin.collections.ArraysKt;
import errors.Failures;

/**
 * Container for raw AAC that prefixes each sample with a 7-byte ADTS header.
 * {@link Container#isSelfDescribing()} is true.
 */
public final class AdtsContainer implements Container {

    public final int sampleRate;
    public final int channelCount;
    public final int profile;
    public final int[] sampleRates;
    public boolean started;
    public int trackIndex;

    /**
     * @param sampleRate     sample rate (e.g. 16000)
     * @param channelCount   number of channels (e.g. 1 or 2)
     * @param profile        AAC profile (e.g. MediaCodecInfo.CodecProfileLevel.AACObjectLC)
     */
    public AdtsContainer(int sampleRate, int channelCount, int profile) {
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.profile = profile;
        // A rate's position in this list is the frequency index written into the header, so 16000
        // maps to 8.
        this.sampleRates = new int[] { 96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000 };
        this.trackIndex = -1;
    }

    @Override
    public boolean isSelfDescribing() {
        return true;
    }

    @Override
    public byte[] wrapSample(ByteBuffer buffer, MediaCodec.BufferInfo bufferInfo) {
        bufferInfo.getClass();
        int frameLength = buffer.remaining();
        int adtsHeaderLength = 7;
        int fullLength = adtsHeaderLength + frameLength;

        int frequencyIndex = ArraysKt.indexOf(sampleRates, sampleRate);

        byte[] packet = new byte[adtsHeaderLength];
        packet[0] = (byte) 0xFF;
        packet[1] = (byte) 0xF9;
        // Example: profile 2, 16000 Hz and 1 channel give (1<<6)+(8<<2)+(1>>2) = 96.
        packet[2] = (byte) (((profile - 1) << 6) + (frequencyIndex << 2) + (channelCount >> 2));
        // The frame length counts the header plus payload and spans 13 bits split across bytes 3
        // to 5; for a 100-byte payload, fullLength is 107, so this adds 0, byte 4 gets 13 and byte
        // 5 gets (3<<5)+31 = 127.
        packet[3] = (byte) (((channelCount & 3) << 6) + (fullLength >> 11));
        packet[4] = (byte) ((fullLength & 0x7FF) >> 3);
        packet[5] = (byte) (((fullLength & 7) << 5) + 0x1F);
        packet[6] = (byte) 0xFC;

        byte[] rawData = new byte[frameLength];
        // Reading the payload advances the buffer's position to its limit.
        buffer.get(rawData, 0, frameLength);
        // copyOf zero-pads the header out to fullLength, and the payload then fills everything
        // after byte 6.
        byte[] finalPacket = Arrays.copyOf(packet, fullLength);
        System.arraycopy(rawData, 0, finalPacket, adtsHeaderLength, frameLength);
        return finalPacket;
    }

    @Override
    public int addTrack(MediaFormat mediaFormat) {
        mediaFormat.getClass();
        if (started) {
            Failures.illegalState("Container already started");
            return 0;
        }
        if (this.trackIndex >= 0) {
            Failures.illegalState("Track already added");
            return 0;
        }
        // The only track always gets index 0, which writeSample later compares against.
        this.trackIndex = 0;
        return 0;
    }

    @Override
    public void writeSample(int trackIndex, ByteBuffer buffer, MediaCodec.BufferInfo bufferInfo) {
        bufferInfo.getClass();
        if (!started) {
            Failures.illegalState("Container not started");
            return;
        }
        if (this.trackIndex < 0) {
            Failures.illegalState("No track has been added");
            return;
        }
        if (this.trackIndex != trackIndex) {
            Failures.illegalState("Invalid track: " + trackIndex);
        }
    }

    @Override
    public void start() {
        if (started) {
            Failures.illegalState("Container already started");
            return;
        }
        started = true;
    }

    @Override
    public void release() {
        // When the container was never started, release returns at once, so repeated calls do
        // nothing; clearing started lets start run again.
        if (!started) return;
        if (started) {
            started = false;
        } else {
            Failures.illegalState("Container not started");
        }
    }
}
