// Stand-in for camera-pipe's camera presence source: its frame cache, camera-id flow and lazily made session, torn down once.
package shared;

import java.util.concurrent.atomic.AtomicBoolean;
import pip.CameraIdSource;
import pip.FrameCache;
import kotlin.Lazy;

public final class PresenceTracker {
    public final AtomicBoolean closed = new AtomicBoolean();
    public final FrameCache frameCache = new FrameCache();
    public final CameraIdSource cameraIdSource = new CameraIdSource();
    public final Lazy lazySession;

    public PresenceTracker(Lazy lazySession) {
        this.lazySession = lazySession;
    }
}
