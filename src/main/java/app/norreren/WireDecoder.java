package app.norreren;

import com.google.crypto.tink.shaded.protobuf.a0_2;
import com.google.crypto.tink.shaded.protobuf.d0_2;
import com.google.crypto.tink.shaded.protobuf.d1_2;
import com.google.crypto.tink.shaded.protobuf.d_2;
import com.google.crypto.tink.shaded.protobuf.g0_2;
import com.google.crypto.tink.shaded.protobuf.g1_2;
import com.google.crypto.tink.shaded.protobuf.i;
import com.google.crypto.tink.shaded.protobuf.u0_2;

/**
 * Decodes protocol buffer wire format directly from a byte array. Each reader returns the position
 * just past what it consumed and leaves decoded values in the registers object.
 */
public abstract class WireDecoder {
    /**
     * Reads a length-prefixed byte field; position must point at the length varint, not at the
     * tag.
     */
    public static int readBytes(byte[] bytes, int position, d_2 registers) throws g0_2 {
        int varint32 = readVarint32(bytes, position, registers);
        int length = registers.a;
        // The length is read as an int, so a length varint with the top bit set comes out negative
        // and is rejected here.
        if (length < 0) {
            throw g0_2.e();
        }
        // Bounded by the end of the array, not by any message limit.
        if (length > bytes.length - varint32) {
            throw g0_2.g();
        }
        if (length == 0) {
            registers.c = i.Y;
            return varint32;
        }
        registers.c = i.e(bytes, varint32, length);
        return varint32 + length;
    }

    /**
     * Little-endian: bytes 01 02 03 04 give 0x04030201. The four bytes from position onward must
     * lie inside the array.
     */
    public static int readFixed32(byte[] bytes, int position) {
        return (bytes[position + 3] & 255) << 24 | (bytes[position] & 255) | ((bytes[position + 1] & 255) << 8) | ((bytes[position + 2] & 255) << 16);
    }

    /**
     * Little-endian over eight bytes; the lowest-addressed byte is the least significant.
     */
    public static long readFixed64(byte[] bytes, int position) {
        return ((bytes[position + 6] & 255L) << 48) | (bytes[position] & 255L) | ((bytes[position + 1] & 255L) << 8) | ((bytes[position + 2] & 255L) << 16) | ((bytes[position + 3] & 255L) << 24) | ((bytes[position + 4] & 255L) << 32) | ((bytes[position + 5] & 255L) << 40) | ((bytes[position + 7] & 255L) << 56);
    }

    /**
     * Reads consecutive elements of one repeated message field, with position just past the first
     * element's tag. Stops at limit or at the first different tag, and returns the position before
     * that tag so the caller reads it again.
     */
    public static int readMessageList(d1_2 schema, int tag, byte[] bytes, int position, int limit, d0_2 list, d_2 registers) throws g0_2 {
        Object newInstance = schema.newInstance();
        int readMessage = readMessage(newInstance, schema, bytes, position, limit, registers);
        schema.b(newInstance);
        registers.c = newInstance;
        list.add(newInstance);
        while (readMessage < limit) {
            int varint32 = readVarint32(bytes, readMessage, registers);
            if (tag != registers.a) {
                break;
            }
            Object newInstance2 = schema.newInstance();
            readMessage = readMessage(newInstance2, schema, bytes, varint32, limit, registers);
            schema.b(newInstance2);
            registers.c = newInstance2;
            list.add(newInstance2);
        }
        return readMessage;
    }

    /**
     * Records one field in unknownFields under its tag. The wire type is the low three bits and
     * the field number is the rest. Field number 0, wire type 4, and types 6 and 7 all reach the
     * final throw.
     */
    public static int skipField(int tag, byte[] bytes, int position, int limit, g1_2 unknownFields, d_2 registers) throws g0_2 {
        if ((tag >>> 3) != 0) {
            int wireType = tag & 7;
            if (wireType != 0) {
                if (wireType == 1) {
                    unknownFields.d(tag, readFixed64(bytes, position));
                    return position + 8;
                }
                if (wireType == 2) {
                    int varint32 = readVarint32(bytes, position, registers);
                    int length = registers.a;
                    if (length < 0) {
                        throw g0_2.e();
                    }
                    if (length > bytes.length - varint32) {
                        throw g0_2.g();
                    }
                    if (length == 0) {
                        unknownFields.d(tag, i.Y);
                    } else {
                        unknownFields.d(tag, i.e(bytes, varint32, length));
                    }
                    return varint32 + length;
                }
                if (wireType == 3) {
                    g1_2 group = g1_2.c();
                    // Same field number with wire type 4. For example, tag 0x0B (field 1, start
                    // group) expects 0x0C.
                    int endGroupTag = (tag & (-8)) | 4;
                    // Nesting depth is shared with readMessage and readGroup, and reaching 100
                    // levels throws.
                    int depth = registers.d + 1;
                    registers.d = depth;
                    if (depth >= 100) {
                        throw new g0_2("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
                    }
                    int lastTag = 0;
                    while (true) {
                        if (position >= limit) {
                            break;
                        }
                        int afterTag = readVarint32(bytes, position, registers);
                        int nextTag = registers.a;
                        if (nextTag == endGroupTag) {
                            lastTag = nextTag;
                            position = afterTag;
                            break;
                        }
                        int afterField = skipField(nextTag, bytes, afterTag, limit, group, registers);
                        lastTag = nextTag;
                        position = afterField;
                    }
                    registers.d--;
                    // Running out of input before the end-group tag, or a nested skip that moves
                    // past limit, fails the whole group.
                    if (position > limit || lastTag != endGroupTag) {
                        throw g0_2.f();
                    }
                    unknownFields.d(tag, group);
                    return position;
                }
                if (wireType == 5) {
                    unknownFields.d(tag, readFixed32(bytes, position));
                    return position + 4;
                }
            } else {
                int varint64 = readVarint64(bytes, position, registers);
                unknownFields.d(tag, registers.b);
                return varint64;
            }
        }
        throw g0_2.a();
    }

    /**
     * Continues a varint whose first byte had its continuation bit set; position is the index of
     * the second byte. For example, 0xAC 0x02 gives 0x2C | (2 << 7) = 300.
     */
    public static int readVarint32Slow(int firstByte, byte[] bytes, int position, d_2 registers) {
        int bits7 = firstByte & 127;
        int pos1 = position + 1;
        byte byte1 = bytes[position];
        if (byte1 >= 0) {
            registers.a = bits7 | (byte1 << 7);
            return pos1;
        }
        int bits14 = bits7 | ((byte1 & 127) << 7);
        int pos2 = pos1 + 1;
        byte byte2 = bytes[pos1];
        if (byte2 >= 0) {
            registers.a = bits14 | (byte2 << 14);
            return pos2;
        }
        int bits21 = bits14 | ((byte2 & 127) << 14);
        int pos3 = pos2 + 1;
        byte byte3 = bytes[pos2];
        if (byte3 >= 0) {
            registers.a = bits21 | (byte3 << 21);
            return pos3;
        }
        int bits28 = bits21 | ((byte3 & 127) << 21);
        int pos4 = pos3 + 1;
        byte byte4 = bytes[pos3];
        if (byte4 >= 0) {
            registers.a = bits28 | (byte4 << 28);
            return pos4;
        }
        // A fifth byte contributes only its low four bits. Anything above 32 bits is dropped, so a
        // ten-byte negative int32 decodes to its low 32 bits.
        int value = bits28 | ((byte4 & 127) << 28);
        // Remaining continuation bytes of an over-long varint are skipped.
        while (true) {
            int after = pos4 + 1;
            if (bytes[pos4] >= 0) {
                registers.a = value;
                return after;
            }
            pos4 = after;
        }
    }

    /**
     * Values 0 to 127 take one byte and are handled inline; larger ones go to readVarint32Slow.
     */
    public static int readVarint32(byte[] bytes, int position, d_2 registers) {
        int next = position + 1;
        byte first = bytes[position];
        if (first >= 0) {
            registers.a = first;
            return next;
        }
        return readVarint32Slow(first, bytes, next, registers);
    }

    /**
     * Uses the same stopping rule as readMessageList, for int elements that each carry their own
     * tag.
     */
    public static int readVarint32List(int tag, byte[] bytes, int position, int limit, d0_2 list, d_2 registers) {
        a0_2 intList = (a0_2) list;
        int varint32 = readVarint32(bytes, position, registers);
        intList.d(registers.a);
        while (varint32 < limit) {
            int varint322 = readVarint32(bytes, varint32, registers);
            if (tag != registers.a) {
                break;
            }
            varint32 = readVarint32(bytes, varint322, registers);
            intList.d(registers.a);
        }
        return varint32;
    }

    /**
     * Each byte adds its low seven bits at the next multiple of 7, for up to 64 bits.
     */
    public static int readVarint64(byte[] bytes, int position, d_2 registers) {
        int next = position + 1;
        // Read as a signed value, so the first byte's continuation bit shows up as a negative
        // number.
        long first = bytes[position];
        if (first >= 0) {
            registers.b = first;
            return next;
        }
        int pos = next + 1;
        byte current = bytes[next];
        long value = (first & 127) | ((long) (current & 127) << 7);
        int shift = 7;
        while (current < 0) {
            current = bytes[pos];
            shift += 7;
            value |= (long) (current & 127) << shift;
            pos++;
        }
        registers.b = value;
        return pos;
    }

    /**
     * A group ends at endGroupTag rather than by a length prefix. Depth is raised around the
     * nested parse, and 100 levels throws.
     */
    public static int readGroup(Object message, d1_2 schema, byte[] bytes, int position, int limit, int endGroupTag, d_2 registers) throws g0_2 {
        u0_2 messageSchema = (u0_2) schema;
        int depth = registers.d + 1;
        registers.d = depth;
        if (depth >= 100) {
            throw new g0_2("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
        }
        int end = messageSchema.D(message, bytes, position, limit, endGroupTag, registers);
        registers.d--;
        registers.c = message;
        return end;
    }

    /**
     * Reads a length-prefixed message into message; position points at the length varint.
     */
    public static int readMessage(Object message, d1_2 schema, byte[] bytes, int position, int limit, d_2 registers) throws g0_2 {
        int start = position + 1;
        int length = bytes[position];
        if (length < 0) {
            int afterLength = readVarint32Slow(length, bytes, start, registers);
            length = registers.a;
            start = afterLength;
        }
        // Unlike readBytes, the length is checked against limit, so a nested message cannot run
        // past its parent.
        if (length < 0 || length > limit - start) {
            throw g0_2.g();
        }
        int depth = registers.d + 1;
        registers.d = depth;
        if (depth >= 100) {
            throw new g0_2("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
        }
        int end = length + start;
        schema.g(message, bytes, start, end, registers);
        registers.d--;
        registers.c = message;
        return end;
    }
}
