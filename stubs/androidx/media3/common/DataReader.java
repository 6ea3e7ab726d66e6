// Stand-in for media3's DataReader: reads up to length bytes into a buffer, -1 at the end of input.
package androidx.media3.common;

public interface DataReader {
    int read(byte[] buffer, int offset, int length);
}
