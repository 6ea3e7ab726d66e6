package media.container;

import static org.junit.Assert.assertArrayEquals;

import android.media.MediaCodec;

import java.nio.ByteBuffer;
import java.util.Arrays;

import org.junit.Test;

public class AdtsContainerTest {
    @Test
    public void prefixesAacFrameWithSevenByteHeader() {
        // AAC LC (2), 16000 Hz (index 8), mono: the frame length 107 spans bytes 3 to 5.
        byte[] packet = new AdtsContainer(16000, 1, 2).wrapSample(ByteBuffer.wrap(new byte[100]), new MediaCodec.BufferInfo());
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xF9, 0x60, 0x40, 0x0D, 0x7F, (byte) 0xFC}, Arrays.copyOf(packet, 7));
        assertArrayEquals(new byte[100], Arrays.copyOfRange(packet, 7, packet.length));
    }
}
