// Stand-in for media3's DecoderCounters under the engine's name.
package engine;

public class DecoderStats extends playback.DecoderCounters {
}
