// Stand-in for a player event listener: onPlayerEvent receives one player event.
package media;

public interface PlayerEventListener {
    void onPlayerEvent(PlayerEvent event);
}
