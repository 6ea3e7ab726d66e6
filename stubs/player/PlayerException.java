// Stand-in for media3's ExoPlaybackException: a failure while handling a player message.
package player;

public class PlayerException extends Exception {
}
