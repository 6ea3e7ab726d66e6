// Stand-in for media3's ParsableByteArray: a byte array read from a moving position.
package n2;

public class s_2 {
    public final byte[] data;
    public int position;

    public s_2(byte[] data) {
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
