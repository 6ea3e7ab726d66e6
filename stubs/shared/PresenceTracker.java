// Stand-in for camera-pipe's camera presence source: its frame cache, camera-id flow and lazily made session, torn down once.
package shared;

import java.util.concurrent.atomic.AtomicBoolean;
import lang.LazyHolder;
import pip.CameraIdSource;
import pip.FrameCache;

public final class PresenceTracker {
    public final AtomicBoolean closed = new AtomicBoolean();
    public final FrameCache frameCache = new FrameCache();
    public final CameraIdSource cameraIdSource = new CameraIdSource();
    public final LazyHolder lazySession;

    public PresenceTracker(LazyHolder lazySession) {
        this.lazySession = lazySession;
    }
}
