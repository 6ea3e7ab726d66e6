/*
 * Low-level readers for the protobuf wire format that work directly on a byte array. Each method
 * takes a start position and returns the position just past what it used. It leaves the decoded
 * value in the shared Registers object (int1, long1 or object1), so a caller must read that field
 * before the next call overwrites it. Registers.recursionDepth is also shared: nested messages,
 * groups and skipped groups raise it on entry, reject a depth of 100, and lower it again after a
 * successful read. The list readers keep reading elements while the next tag repeats the same
 * field.
 */
package app.norreren;

import com.google.crypto.tink.shaded.protobuf.IntArrayList;
import com.google.crypto.tink.shaded.protobuf.ProtobufList;
import com.google.crypto.tink.shaded.protobuf.Schema;
import com.google.crypto.tink.shaded.protobuf.Registers;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.UnknownFieldSetLite;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.MessageSchema;

public abstract class WireDecoder {
    /**
     * Reads a length-delimited value: first a varint length, then that many bytes, copied into a
     * ByteString placed in object1. The length is checked against the end of the array, not
     * against a caller's limit.
     */
    public static int readBytes(byte[] bytes, int position, Registers registers) throws InvalidProtocolBufferException {
        int varint32 = readVarint32(bytes, position, registers);
        int length = registers.int1;
        if (length < 0) {
            throw InvalidProtocolBufferException.negativeSize();
        }
        if (length > bytes.length - varint32) {
            throw InvalidProtocolBufferException.truncatedMessage();
        }
        // A zero length uses the shared ByteString.EMPTY instead of making a copy.
        if (length == 0) {
            registers.object1 = ByteString.EMPTY;
            return varint32;
        }
        registers.object1 = ByteString.copyFrom(bytes, varint32, length);
        return varint32 + length;
    }

    public static int readFixed32(byte[] bytes, int position) {
        // Little-endian: the bytes 01 00 00 00 at position decode to 1, and the byte at position +
        // 3 supplies the top 8 bits.
        return (bytes[position + 3] & 255) << 24 | (bytes[position] & 255) | ((bytes[position + 1] & 255) << 8) | ((bytes[position + 2] & 255) << 16);
    }

    public static long readFixed64(byte[] bytes, int position) {
        // Same little-endian order over eight bytes; masking with 255L widens each byte to a long,
        // so no sign bits leak into the higher bits.
        return ((bytes[position + 6] & 255L) << 48) | (bytes[position] & 255L) | ((bytes[position + 1] & 255L) << 8) | ((bytes[position + 2] & 255L) << 16) | ((bytes[position + 3] & 255L) << 24) | ((bytes[position + 4] & 255L) << 32) | ((bytes[position + 5] & 255L) << 40) | ((bytes[position + 7] & 255L) << 56);
    }

    /**
     * Reads one length-prefixed message at position, then keeps reading messages while the next
     * tag equals tag. Each element is a new instance that is made immutable before it is added to
     * list.
     */
    public static int readMessageList(Schema schema, int tag, byte[] bytes, int position, int limit, ProtobufList list, Registers registers) throws InvalidProtocolBufferException {
        Object newInstance = schema.newInstance();
        int readMessage = readMessage(newInstance, schema, bytes, position, limit, registers);
        schema.makeImmutable(newInstance);
        registers.object1 = newInstance;
        list.add(newInstance);
        while (readMessage < limit) {
            int varint32 = readVarint32(bytes, readMessage, registers);
            // A different tag ends the run; the position returned is before that tag, so the
            // caller can parse it next.
            if (tag != registers.int1) {
                break;
            }
            Object newInstance2 = schema.newInstance();
            readMessage = readMessage(newInstance2, schema, bytes, varint32, limit, registers);
            schema.makeImmutable(newInstance2);
            registers.object1 = newInstance2;
            list.add(newInstance2);
        }
        return readMessage;
    }

    /**
     * Skips one field with the given tag, stores its value in unknownFields and returns the
     * position after it. Field number 0, end-group tags (wire type 4) and wire types 6 and 7 all
     * reach the invalidTag exception at the end.
     */
    public static int skipField(int tag, byte[] bytes, int position, int limit, UnknownFieldSetLite unknownFields, Registers registers) throws InvalidProtocolBufferException {
        if ((tag >>> 3) != 0) {
            int wireType = tag & 7;
            if (wireType != 0) {
                if (wireType == 1) {
                    unknownFields.storeField(tag, readFixed64(bytes, position));
                    return position + 8;
                }
                if (wireType == 2) {
                    int varint32 = readVarint32(bytes, position, registers);
                    int length = registers.int1;
                    if (length < 0) {
                        throw InvalidProtocolBufferException.negativeSize();
                    }
                    if (length > bytes.length - varint32) {
                        throw InvalidProtocolBufferException.truncatedMessage();
                    }
                    if (length == 0) {
                        unknownFields.storeField(tag, ByteString.EMPTY);
                    } else {
                        unknownFields.storeField(tag, ByteString.copyFrom(bytes, varint32, length));
                    }
                    return varint32 + length;
                }
                if (wireType == 3) {
                    UnknownFieldSetLite group = UnknownFieldSetLite.newInstance();
                    // The matching end tag keeps the field number and sets wire type 4; for
                    // example, start tag 11 (field 1, type 3) gives 12.
                    int endGroupTag = (tag & (-8)) | 4;
                    int depth = registers.recursionDepth + 1;
                    registers.recursionDepth = depth;
                    // Nested groups recurse through skipField, so the shared depth counter limits
                    // that recursion.
                    if (depth >= 100) {
                        throw new InvalidProtocolBufferException("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
                    }
                    int lastTag = 0;
                    while (true) {
                        if (position >= limit) {
                            break;
                        }
                        int afterTag = readVarint32(bytes, position, registers);
                        int nextTag = registers.int1;
                        if (nextTag == endGroupTag) {
                            lastTag = nextTag;
                            position = afterTag;
                            break;
                        }
                        int afterField = skipField(nextTag, bytes, afterTag, limit, group, registers);
                        lastTag = nextTag;
                        position = afterField;
                    }
                    registers.recursionDepth--;
                    // The group is valid only if the loop stopped on its end tag; running out of
                    // input first is a parse failure.
                    if (position > limit || lastTag != endGroupTag) {
                        throw InvalidProtocolBufferException.parseFailure();
                    }
                    unknownFields.storeField(tag, group);
                    return position;
                }
                if (wireType == 5) {
                    unknownFields.storeField(tag, readFixed32(bytes, position));
                    return position + 4;
                }
            } else {
                // Wire type 0 is a varint. It is read as 64 bits, so negative int32 values, which
                // take ten bytes on the wire, are read in full.
                int varint64 = readVarint64(bytes, position, registers);
                unknownFields.storeField(tag, registers.long1);
                return varint64;
            }
        }
        throw InvalidProtocolBufferException.invalidTag();
    }

    /**
     * Finishes a varint32 whose first byte, firstByte, had its high bit set; position is the index
     * of the second byte. Example: the bytes AC 02 give 0x2C | (2 << 7) = 300 and return position
     * + 1.
     */
    public static int readVarint32Slow(int firstByte, byte[] bytes, int position, Registers registers) {
        int bits7 = firstByte & 127;
        int pos1 = position + 1;
        byte byte1 = bytes[position];
        // A byte that is not negative has its continuation bit clear, so it is the last byte of
        // the varint.
        if (byte1 >= 0) {
            registers.int1 = bits7 | (byte1 << 7);
            return pos1;
        }
        int bits14 = bits7 | ((byte1 & 127) << 7);
        int pos2 = pos1 + 1;
        byte byte2 = bytes[pos1];
        if (byte2 >= 0) {
            registers.int1 = bits14 | (byte2 << 14);
            return pos2;
        }
        int bits21 = bits14 | ((byte2 & 127) << 14);
        int pos3 = pos2 + 1;
        byte byte3 = bytes[pos2];
        if (byte3 >= 0) {
            registers.int1 = bits21 | (byte3 << 21);
            return pos3;
        }
        int bits28 = bits21 | ((byte3 & 127) << 21);
        int pos4 = pos3 + 1;
        byte byte4 = bytes[pos3];
        if (byte4 >= 0) {
            // Bits of the fifth byte that lie above the 32-bit range are lost in the shift.
            registers.int1 = bits28 | (byte4 << 28);
            return pos4;
        }
        int value = bits28 | ((byte4 & 127) << 28);
        // Remaining continuation bytes of an over-long varint are skipped.
        while (true) {
            int after = pos4 + 1;
            if (bytes[pos4] >= 0) {
                registers.int1 = value;
                return after;
            }
            pos4 = after;
        }
    }

    public static int readVarint32(byte[] bytes, int position, Registers registers) {
        int next = position + 1;
        byte first = bytes[position];
        // The common one-byte case (values 0 to 127) is handled here directly; longer varints go
        // to readVarint32Slow with the index of the second byte.
        if (first >= 0) {
            registers.int1 = first;
            return next;
        }
        return readVarint32Slow(first, bytes, next, registers);
    }

    /**
     * Reads one varint into the IntArrayList, then keeps reading tag-and-value pairs while the tag
     * matches; list must be an IntArrayList.
     */
    public static int readVarint32List(int tag, byte[] bytes, int position, int limit, ProtobufList list, Registers registers) {
        IntArrayList intList = (IntArrayList) list;
        int varint32 = readVarint32(bytes, position, registers);
        intList.addInt(registers.int1);
        while (varint32 < limit) {
            int varint322 = readVarint32(bytes, varint32, registers);
            // On a different tag, the position returned is still before that tag.
            if (tag != registers.int1) {
                break;
            }
            varint32 = readVarint32(bytes, varint322, registers);
            intList.addInt(registers.int1);
        }
        return varint32;
    }

    public static int readVarint64(byte[] bytes, int position, Registers registers) {
        int next = position + 1;
        // The byte is sign-extended into a long, so a negative value means the continuation bit is
        // set; masking with 127 later keeps only the seven payload bits.
        long first = bytes[position];
        if (first >= 0) {
            registers.long1 = first;
            return next;
        }
        int pos = next + 1;
        byte current = bytes[next];
        long value = (first & 127) | ((long) (current & 127) << 7);
        int shift = 7;
        // Each further byte adds seven more bits at the next shift, until a byte with its high bit
        // clear ends the loop.
        while (current < 0) {
            current = bytes[pos];
            shift += 7;
            value |= (long) (current & 127) << shift;
            pos++;
        }
        registers.long1 = value;
        return pos;
    }

    /**
     * Parses a group's fields into message until parseMessage reaches endGroupTag, with the same
     * depth counting as readMessage; object1 is set to message afterwards.
     */
    public static int readGroup(Object message, Schema schema, byte[] bytes, int position, int limit, int endGroupTag, Registers registers) throws InvalidProtocolBufferException {
        MessageSchema messageSchema = (MessageSchema) schema;
        int depth = registers.recursionDepth + 1;
        registers.recursionDepth = depth;
        if (depth >= 100) {
            throw new InvalidProtocolBufferException("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
        }
        int end = messageSchema.parseMessage(message, bytes, position, limit, endGroupTag, registers);
        registers.recursionDepth--;
        registers.object1 = message;
        return end;
    }

    public static int readMessage(Object message, Schema schema, byte[] bytes, int position, int limit, Registers registers) throws InvalidProtocolBufferException {
        int start = position + 1;
        // The length prefix is a varint; a negative first byte means it runs over more bytes,
        // which readVarint32Slow finishes.
        int length = bytes[position];
        if (length < 0) {
            int afterLength = readVarint32Slow(length, bytes, start, registers);
            length = registers.int1;
            start = afterLength;
        }
        // Unlike readBytes, this requires the message to fit before limit, not just before the end
        // of the array.
        if (length < 0 || length > limit - start) {
            throw InvalidProtocolBufferException.truncatedMessage();
        }
        int depth = registers.recursionDepth + 1;
        registers.recursionDepth = depth;
        if (depth >= 100) {
            throw new InvalidProtocolBufferException("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
        }
        // The nested message is limited to the bytes [start, end) given by its length prefix, and
        // end is also the position returned.
        int end = length + start;
        schema.mergeFrom(message, bytes, start, end, registers);
        registers.recursionDepth--;
        registers.object1 = message;
        return end;
    }
}
