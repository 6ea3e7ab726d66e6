// Stand-in for media3's audio session state: the session id, the player handler, and listeners told of the id.
package audio;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.IntConsumer;

public final class SessionState {
    public Integer sessionId;
    public Object handlerWrapper;
    public final CopyOnWriteArrayList<IntConsumer> listeners = new CopyOnWriteArrayList<>();
}
