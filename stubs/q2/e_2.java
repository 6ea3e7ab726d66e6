// Stand-in for media3's DecoderInputBuffer: a sample buffer, Y its flags (4 = end of stream).
package q2;

public class e_2 {
    public int Y;
}
