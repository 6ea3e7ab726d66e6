/*
 * Reads unsigned values from the ByteReader in source, 8 or 16 bits at a time or as four-bit
 * nibbles. removeFirst instead treats source as a long array, and both paths share the index,
 * count and lastByte fields.
 */
package app.camera;

import errors.Failures;

import samples.ValueReader;

import shared.ByteReader;

public final class BitCursor implements ValueReader {
    public int index;
    public int width;
    public int count;
    public int lastByte;
    public Object source;

    @Override
    public int fixedSize() {
        // Returns -1 to report that there is no fixed size; size returns index instead.
        return -1;
    }

    @Override
    public int size() {
        return index;
    }

    @Override
    public int readNext() {
        ByteReader reader = (ByteReader) source;
        int width = this.width;
        if (width == 8) {
            return reader.readUnsignedByte();
        }
        if (width == 16) {
            return reader.readUnsignedShort();
        }
        // Four-bit values: two per byte, high nibble first.
        if (count++ % 2 == 0) {
            lastByte = reader.readUnsignedByte();
            return (lastByte & 0xF0) >> 4;
        }
        return lastByte & 0xF;
    }

    /**
     * Returns the element at index, moves index to (index + 1) & lastByte and decrements count.
     * With count zero it calls Failures.emptyCollection and returns 0 only if that call returns.
     */
    public long removeFirst() {
        if (count != 0) {
            long value = ((long[]) source)[index];
            index = lastByte & index + 1;
            count--;
            return value;
        }
        Failures.emptyCollection();
        return 0L;
    }
}
