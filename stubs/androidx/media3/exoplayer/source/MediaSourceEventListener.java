// Stand-in for media3's MediaSourceEventListener: its EventDispatcher keeps the listeners, each with the handler its events post on.
package androidx.media3.exoplayer.source;

import java.util.concurrent.CopyOnWriteArrayList;

public interface MediaSourceEventListener {
    final class EventDispatcher {
        public final CopyOnWriteArrayList<ListenerAndHandler> listenerAndHandlers = new CopyOnWriteArrayList<>();

        public static final class ListenerAndHandler {
            public android.os.Handler handler;
            public Object listener;
        }
    }
}
