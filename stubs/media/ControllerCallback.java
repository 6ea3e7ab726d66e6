// Stand-in for a media session's controller callback: onPlayerEvent receives one player event.
package media;

public interface ControllerCallback {
    void onPlayerEvent(PlayerEvent event);
}
