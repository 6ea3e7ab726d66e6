// Stand-in for media3's ParsableByteArray: a byte array read from a moving position.
package androidx.media3.common.util;

public class ParsableByteArray {
    public final byte[] data;
    public int position;

    public ParsableByteArray(byte[] data) {
        this.data = data;
    }

    public void readBytes(byte[] out, int offset, int length) {
        System.arraycopy(data, position, out, offset, length);
        position += length;
    }

    public void skipBytes(int length) {
        position += length;
    }
}
