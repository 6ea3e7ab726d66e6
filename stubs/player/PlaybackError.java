// Stand-in for media3's PlaybackException: a playback failure.
package player;

public class PlaybackError extends Exception {
}
