// Stand-in for the player host of a media session: handler is the handler its work runs on, sessions maps each controller key to its session.
package media;

import java.util.HashMap;
import java.util.Map;

public final class SessionHost {
    public final android.os.Handler handler;
    public final Map<ControllerKey, ControllerCallback> sessions = new HashMap<>();

    public SessionHost(android.os.Handler handler) {
        this.handler = handler;
    }
}
