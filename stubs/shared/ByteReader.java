// Stand-in for media3's ParsableByteArray: big-endian unsigned reads from a byte array.
package shared;

import androidx.media3.common.util.ParsableByteArray;

public final class ByteReader extends ParsableByteArray {
    public ByteReader(byte[] data) {
        super(data);
    }

    public int readUnsignedByte() {
        return data[position++] & 0xFF;
    }

    public int readUnsignedShort() {
        return (readUnsignedByte() << 8) | readUnsignedByte();
    }
}
