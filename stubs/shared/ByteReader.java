// Stand-in for media3's ParsableByteArray: big-endian unsigned reads from a byte array.
package shared;

public final class ByteReader extends n2.s_2 {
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
