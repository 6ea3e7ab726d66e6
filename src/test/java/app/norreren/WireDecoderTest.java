/*
 * Drives WireDecoder, a reader of the protocol buffer wire format over a byte array, through a
 * hand-encoded message and through broken input. Each read takes a position and returns the
 * position after what it consumed, leaving decoded values in the shared Registers (int1, long1,
 * object1). The fixed-width reads return the value itself. Unknown fields collect in an
 * UnknownFieldSetLite, nested reads are bounded by a limit, and Registers.recursionDepth counts
 * nesting. Failures surface as InvalidProtocolBufferException, whose message the tests match by
 * fragment.
 */
package app.norreren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import com.google.crypto.tink.shaded.protobuf.IntArrayList;
import com.google.crypto.tink.shaded.protobuf.ProtobufList;
import com.google.crypto.tink.shaded.protobuf.Registers;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.UnknownFieldSetLite;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.MessageSchema;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WireDecoderTest {
    /**
     * Takes ints so bytes above 0x7F can be written as plain hex; the cast keeps the low eight
     * bits.
     */
    static byte[] bytes(int... values) {
        byte[] out = new byte[values.length];
        for (int k = 0; k < values.length; k++) {
            out[k] = (byte) values[k];
        }
        return out;
    }

    @Test
    public void decodesAMessageFieldByField() throws InvalidProtocolBufferException {
        // A tag byte is the field number shifted left three, ORed with the wire type: 0x08 is
        // field 1 varint, 0x2B field 5 start-group, 0x2C its end-group, 0x35 field 6 fixed32.
        byte[] message = bytes(
                0x08, 0xAC, 0x02,                                       // 1: varint 300
                0x11, 0x08, 0x07, 0x06, 0x05, 0x04, 0x03, 0x02, 0x01,   // 2: fixed64
                0x1A, 0x02, 'h', 'i',                                   // 3: "hi"
                0x20, 0x05, 0x20, 0x96, 0x01, 0x20, 0x07,               // 4: repeated 5, 150, 7
                0x2B, 0x08, 0x01, 0x2C,                                 // 5: unknown group {1: 1}
                0x35, 0x01, 0x02, 0x03, 0x04);                          // 6: unknown fixed32
        Registers registers = new Registers();
        // Reads the first tag, 0x08, and returns position 1.
        int position = WireDecoder.readVarint32(message, 0, registers);
        assertEquals(0x08, registers.int1);
        // 0xAC has its high bit set, so its low seven bits, 44, plus 0x02 shifted by seven, 256,
        // give 300.
        position = WireDecoder.readVarint64(message, position, registers);
        assertEquals(300L, registers.long1);

        position = WireDecoder.readVarint32(message, position, registers);
        assertEquals(0x11, registers.int1);
        // Fixed64 is little-endian, so bytes 08 07 … 01 read as 0x0102030405060708; the call
        // returns the value, not a position, hence the manual advance by eight.
        assertEquals(0x0102030405060708L, WireDecoder.readFixed64(message, position));
        position += 8;

        position = WireDecoder.readVarint32(message, position, registers);
        // Reads the length, 2, then that many bytes into a ByteString in object1.
        position = WireDecoder.readBytes(message, position, registers);
        assertEquals("hi", new String(((ByteString) registers.object1).bytes, StandardCharsets.UTF_8));

        position = WireDecoder.readVarint32(message, position, registers);
        IntArrayList numbers = new IntArrayList();
        // Stops before the group's tag, so the caller reads that tag again.
        position = WireDecoder.readVarint32List(0x20, message, position, message.length, numbers, registers);
        // 0x96 0x01 is 22 + 128 = 150.
        assertEquals(List.of(5, 150, 7), numbers);
        // Field 4 spans positions 16 to 22, so 23 is the group tag 0x2B.
        assertEquals(23, position);

        UnknownFieldSetLite unknown = UnknownFieldSetLite.newInstance();
        // Each remaining field is read by its tag and recorded in unknown.
        while (position < message.length) {
            position = WireDecoder.readVarint32(message, position, registers);
            position = WireDecoder.skipField(registers.int1, message, position, message.length, unknown, registers);
        }
        assertEquals(message.length, position);
        assertEquals(List.of(0x2B, 0x35), unknown.tags);
        // The group body {1: 1} is kept as a nested set; its end tag 0x2C is consumed but not
        // stored.
        UnknownFieldSetLite group = (UnknownFieldSetLite) unknown.values.get(0);
        assertEquals(List.of(0x08), group.tags);
        assertEquals(List.of(1L), group.values);
        // The fixed32 bytes 01 02 03 04 read little-endian as 0x04030201.
        assertEquals(0x04030201, unknown.values.get(1));
        // The depth is back to 0 once the group is done.
        assertEquals(0, registers.recursionDepth);
    }

    @Test
    public void truncatedOrMalformedInputThrows() {
        Registers registers = new Registers();
        // A string that claims three bytes but has two.
        assertThrowsWire("ended unexpectedly", () -> WireDecoder.readBytes(bytes(0x03, 'h', 'i'), 0, registers));
        // A negative length (ten-byte varint of -1).
        byte[] negative = bytes(0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0x01);
        assertThrowsWire("negative size", () -> WireDecoder.readBytes(negative, 0, registers));
        // A group whose end tag never comes.
        assertThrowsWire("Failed to parse", () -> WireDecoder.skipField(0x0B, bytes(0x08, 0x01), 0, 2, UnknownFieldSetLite.newInstance(), registers));
        // Field number 0, an end-group tag on its own, and wire types 6 and 7.
        for (int tag : new int[]{0x00, 0x0C, 0x0E, 0x0F}) {
            // With field number 1, 0x0C carries wire type 4, 0x0E type 6 and 0x0F type 7.
            assertThrowsWire("invalid tag", () -> WireDecoder.skipField(tag, bytes(0, 0, 0, 0), 0, 4, UnknownFieldSetLite.newInstance(), registers));
        }
        // A nested message is bounded by its parent's limit, not by the array.
        assertThrowsWire("ended unexpectedly",
                () -> WireDecoder.readMessage(UnknownFieldSetLite.newInstance(), new MessageSchema(), bytes(0x02, 0x08, 0x01, 0x00), 0, 2, registers));
    }

    @Test
    public void varintsFixedValuesMessagesAndNesting() throws InvalidProtocolBufferException {
        Registers registers = new Registers();
        // A ten-byte negative int32 keeps its low 32 bits and the whole varint is consumed.
        byte[] minusOne = bytes(0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0x01);
        assertEquals(10, WireDecoder.readVarint32(minusOne, 0, registers));
        assertEquals(-1, registers.int1);
        assertEquals(10, WireDecoder.readVarint64(minusOne, 0, registers));
        assertEquals(-1L, registers.long1);
        // Little-endian with a last byte of 0xFF: the sign bit is set and the int is negative.
        assertEquals(0xFF030201, WireDecoder.readFixed32(bytes(0x01, 0x02, 0x03, 0xFF), 0));
        // 0x80 in the last byte is bit 63, so the result is Long.MIN_VALUE.
        assertEquals(0x80L << 56, WireDecoder.readFixed64(bytes(0, 0, 0, 0, 0, 0, 0, 0x80), 0));
        // An empty string is the shared empty value.
        assertEquals(1, WireDecoder.readBytes(bytes(0x00), 0, registers));
        assertEquals(ByteString.EMPTY, registers.object1);

        // Repeated message field 1: {1: 1}, {1: 2}, then field 2 ends the run before its tag.
        byte[] list = bytes(0x0A, 0x02, 0x08, 0x01, 0x0A, 0x02, 0x08, 0x02, 0x10, 0x03);
        ProtobufList messages = new ProtobufList();
        // Starts at 1, past the first tag; each further 0x0A tag continues the list, and the 0x10
        // at position 8 ends it without being consumed.
        assertEquals(8, WireDecoder.readMessageList(new MessageSchema(), 0x0A, list, 1, list.length, messages, registers));
        assertEquals(2, messages.size());
        assertEquals(List.of(2L), ((UnknownFieldSetLite) messages.get(1)).values);
        // Each parsed message is made immutable.
        assertFalse(((UnknownFieldSetLite) messages.get(0)).mutable);

        // A group read into a message ends just past its end tag.
        UnknownFieldSetLite grouped = UnknownFieldSetLite.newInstance();
        // The field 1 = 5 is followed by the end tag 0x0C at position 2, so 3 is returned and the
        // trailing 0x10 is left unread.
        assertEquals(3, WireDecoder.readGroup(grouped, new MessageSchema(), bytes(0x08, 0x05, 0x0C, 0x10), 0, 4, 0x0C, registers));
        assertEquals(List.of(5L), grouped.values);

        // 99 levels of nesting are read; the 100th throws.
        registers.recursionDepth = 98;
        WireDecoder.readMessage(UnknownFieldSetLite.newInstance(), new MessageSchema(), bytes(0x00), 0, 1, registers);
        // One more level from 98 is allowed, and the counter comes back to 98 afterwards.
        assertEquals(98, registers.recursionDepth);
        registers.recursionDepth = 99;
        assertThrowsWire("too many levels", () -> WireDecoder.readMessage(UnknownFieldSetLite.newInstance(), new MessageSchema(), bytes(0x00), 0, 1, registers));
    }

    interface WireCall {
        void run() throws InvalidProtocolBufferException;
    }

    /**
     * Fails if nothing is thrown, and rethrows as an AssertionError carrying the real message when
     * it lacks the fragment.
     */
    static void assertThrowsWire(String fragment, WireCall call) {
        try {
            call.run();
            fail("expected " + fragment);
        } catch (InvalidProtocolBufferException expected) {
            if (!expected.getMessage().contains(fragment)) {
                throw new AssertionError(expected.getMessage());
            }
        }
    }
}
