// Stand-in for media3's AudioRendererEventListener.EventDispatcher: handler is where events post (null: none), listener hears them.
package androidx.media3.exoplayer.audio;

import java.util.function.LongConsumer;

public interface AudioRendererEventListener {
    final class EventDispatcher {
        public final android.os.Handler handler;
        public final LongConsumer listener;

        public EventDispatcher(android.os.Handler handler, LongConsumer listener) {
            this.handler = handler;
            this.listener = listener;
        }
    }
}
