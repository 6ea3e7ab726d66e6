// Stand-in for media3's player-error event: tells player listeners the new error.
package engine;

import player.PlaybackError;
import player.PlayerListener;
import util.ListenerEvent;

public final class ErrorEvent implements ListenerEvent {
    public final PlaybackError error;

    public ErrorEvent(PlaybackError error) {
        this.error = error;
    }

    @Override
    public void accept(Object listener) {
        ((PlayerListener) listener).onPlayerErrorChanged(error);
    }
}
