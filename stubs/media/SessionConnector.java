// Stand-in for media3's session connector: the dispatcher that reports playback errors to its listeners.
package media;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import player.PlaybackError;

public final class SessionConnector {
    public final Dispatcher dispatcher = new Dispatcher();

    public static final class Dispatcher {
        public final List<Consumer<PlaybackError>> listeners = new CopyOnWriteArrayList<>();

        public void dispatchError(PlaybackError error) {
            for (Consumer<PlaybackError> listener : listeners) {
                listener.accept(error);
            }
        }
    }
}
