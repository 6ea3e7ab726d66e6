// Stand-in for media3's ExoPlayerImplInternal: the analytics event dispatcher it reports through.
package player;

import events.EventDispatcher;

public final class PlayerInternals {
    public final EventDispatcher eventDispatcher;

    public PlayerInternals(EventDispatcher eventDispatcher) {
        this.eventDispatcher = eventDispatcher;
    }
}
