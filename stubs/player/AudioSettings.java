// Stand-in for media3's AudioAttributes: how the audio is meant to be used.
package player;

public final class AudioSettings {
}
