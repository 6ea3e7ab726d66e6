// Stand-in for media3's DecoderCounters: buffer counts a decoder reports.
package playback;

public class DecoderCounters {
    public int droppedBuffers;
    public int skippedBuffers;
}
