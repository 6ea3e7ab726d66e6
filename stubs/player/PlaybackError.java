// Stand-in for media3's PlaybackException: a playback failure with its error code.
package player;

public class PlaybackError extends Exception {
    public final int errorCode;

    public PlaybackError(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }
}
