// Stand-in for media3's PlaybackException under the media model name.
package mediamodel;

public class PlaybackError extends player.PlaybackError {
}
