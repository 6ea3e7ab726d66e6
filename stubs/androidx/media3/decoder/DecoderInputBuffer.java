// Stand-in for media3's DecoderInputBuffer: a sample buffer and its flags (4 = end of stream).
package androidx.media3.decoder;

public class DecoderInputBuffer {
    public int flags;
}
