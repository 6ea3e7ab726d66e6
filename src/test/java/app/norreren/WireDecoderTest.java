package app.norreren;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import com.google.crypto.tink.shaded.protobuf.a0_2;
import com.google.crypto.tink.shaded.protobuf.d0_2;
import com.google.crypto.tink.shaded.protobuf.d_2;
import com.google.crypto.tink.shaded.protobuf.g0_2;
import com.google.crypto.tink.shaded.protobuf.g1_2;
import com.google.crypto.tink.shaded.protobuf.i;
import com.google.crypto.tink.shaded.protobuf.u0_2;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WireDecoderTest {
    static byte[] bytes(int... values) {
        byte[] out = new byte[values.length];
        for (int k = 0; k < values.length; k++) {
            out[k] = (byte) values[k];
        }
        return out;
    }

    @Test
    public void decodesAMessageFieldByField() throws g0_2 {
        byte[] message = bytes(
                0x08, 0xAC, 0x02,                                       // 1: varint 300
                0x11, 0x08, 0x07, 0x06, 0x05, 0x04, 0x03, 0x02, 0x01,   // 2: fixed64
                0x1A, 0x02, 'h', 'i',                                   // 3: "hi"
                0x20, 0x05, 0x20, 0x96, 0x01, 0x20, 0x07,               // 4: repeated 5, 150, 7
                0x2B, 0x08, 0x01, 0x2C,                                 // 5: unknown group {1: 1}
                0x35, 0x01, 0x02, 0x03, 0x04);                          // 6: unknown fixed32
        d_2 registers = new d_2();
        int position = WireDecoder.readVarint32(message, 0, registers);
        assertEquals(0x08, registers.a);
        position = WireDecoder.readVarint64(message, position, registers);
        assertEquals(300L, registers.b);

        position = WireDecoder.readVarint32(message, position, registers);
        assertEquals(0x11, registers.a);
        assertEquals(0x0102030405060708L, WireDecoder.readFixed64(message, position));
        position += 8;

        position = WireDecoder.readVarint32(message, position, registers);
        position = WireDecoder.readBytes(message, position, registers);
        assertEquals("hi", new String(((i) registers.c).bytes, StandardCharsets.UTF_8));

        position = WireDecoder.readVarint32(message, position, registers);
        a0_2 numbers = new a0_2();
        // Stops before the group's tag, so the caller reads that tag again.
        position = WireDecoder.readVarint32List(0x20, message, position, message.length, numbers, registers);
        assertEquals(List.of(5, 150, 7), numbers);
        assertEquals(23, position);

        g1_2 unknown = g1_2.c();
        while (position < message.length) {
            position = WireDecoder.readVarint32(message, position, registers);
            position = WireDecoder.skipField(registers.a, message, position, message.length, unknown, registers);
        }
        assertEquals(message.length, position);
        assertEquals(List.of(0x2B, 0x35), unknown.tags);
        g1_2 group = (g1_2) unknown.values.get(0);
        assertEquals(List.of(0x08), group.tags);
        assertEquals(List.of(1L), group.values);
        assertEquals(0x04030201, unknown.values.get(1));
        assertEquals(0, registers.d);
    }

    @Test
    public void truncatedOrMalformedInputThrows() {
        d_2 registers = new d_2();
        // A string that claims three bytes but has two.
        assertThrowsWire("ended unexpectedly", () -> WireDecoder.readBytes(bytes(0x03, 'h', 'i'), 0, registers));
        // A negative length (ten-byte varint of -1).
        byte[] negative = bytes(0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0x01);
        assertThrowsWire("negative size", () -> WireDecoder.readBytes(negative, 0, registers));
        // A group whose end tag never comes.
        assertThrowsWire("Failed to parse", () -> WireDecoder.skipField(0x0B, bytes(0x08, 0x01), 0, 2, g1_2.c(), registers));
        // Field number 0, an end-group tag on its own, and wire types 6 and 7.
        for (int tag : new int[]{0x00, 0x0C, 0x0E, 0x0F}) {
            assertThrowsWire("invalid tag", () -> WireDecoder.skipField(tag, bytes(0, 0, 0, 0), 0, 4, g1_2.c(), registers));
        }
        // A nested message is bounded by its parent's limit, not by the array.
        assertThrowsWire("ended unexpectedly",
                () -> WireDecoder.readMessage(g1_2.c(), new u0_2(), bytes(0x02, 0x08, 0x01, 0x00), 0, 2, registers));
    }

    @Test
    public void varintsFixedValuesMessagesAndNesting() throws g0_2 {
        d_2 registers = new d_2();
        // A ten-byte negative int32 keeps its low 32 bits and the whole varint is consumed.
        byte[] minusOne = bytes(0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0x01);
        assertEquals(10, WireDecoder.readVarint32(minusOne, 0, registers));
        assertEquals(-1, registers.a);
        assertEquals(10, WireDecoder.readVarint64(minusOne, 0, registers));
        assertEquals(-1L, registers.b);
        assertEquals(0xFF030201, WireDecoder.readFixed32(bytes(0x01, 0x02, 0x03, 0xFF), 0));
        assertEquals(0x80L << 56, WireDecoder.readFixed64(bytes(0, 0, 0, 0, 0, 0, 0, 0x80), 0));
        // An empty string is the shared empty value.
        assertEquals(1, WireDecoder.readBytes(bytes(0x00), 0, registers));
        assertEquals(i.Y, registers.c);

        // Repeated message field 1: {1: 1}, {1: 2}, then field 2 ends the run before its tag.
        byte[] list = bytes(0x0A, 0x02, 0x08, 0x01, 0x0A, 0x02, 0x08, 0x02, 0x10, 0x03);
        d0_2 messages = new d0_2();
        assertEquals(8, WireDecoder.readMessageList(new u0_2(), 0x0A, list, 1, list.length, messages, registers));
        assertEquals(2, messages.size());
        assertEquals(List.of(2L), ((g1_2) messages.get(1)).values);
        assertFalse(((g1_2) messages.get(0)).mutable);

        // A group read into a message ends just past its end tag.
        g1_2 grouped = g1_2.c();
        assertEquals(3, WireDecoder.readGroup(grouped, new u0_2(), bytes(0x08, 0x05, 0x0C, 0x10), 0, 4, 0x0C, registers));
        assertEquals(List.of(5L), grouped.values);

        // 99 levels of nesting are read; the 100th throws.
        registers.d = 98;
        WireDecoder.readMessage(g1_2.c(), new u0_2(), bytes(0x00), 0, 1, registers);
        assertEquals(98, registers.d);
        registers.d = 99;
        assertThrowsWire("too many levels", () -> WireDecoder.readMessage(g1_2.c(), new u0_2(), bytes(0x00), 0, 1, registers));
    }

    interface WireCall {
        void run() throws g0_2;
    }

    static void assertThrowsWire(String fragment, WireCall call) {
        try {
            call.run();
            fail("expected " + fragment);
        } catch (g0_2 expected) {
            if (!expected.getMessage().contains(fragment)) {
                throw new AssertionError(expected.getMessage());
            }
        }
    }
}
