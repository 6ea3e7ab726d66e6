// Stand-in for media3's ExoPlayerImpl: the player state that playback-info updates and listener events act on.
package engine;

import events.EventDispatcher;
import java.util.ArrayList;
import java.util.List;
import mediamodel.PeriodInfo;
import player.PlaybackError;
import androidx.media3.common.Format;

public final class PlayerCore {
    public final EventDispatcher analytics = new EventDispatcher();
    public final ListenerNotifier listeners = new ListenerNotifier();
    public final ListenerNotifier listenerRegistry = listeners;
    public final List<SourceHolder> sourceHolders = new ArrayList<>();
    public final PeriodInfo period = new PeriodInfo();
    public PlaybackSnapshot playbackSnapshot;
    public Format currentFormat;
    public PlaybackError playerError;
    public int pendingAcks;
    public int discontinuityReason;
    public boolean hasPendingDiscontinuity;
    public int maskingWindowIndex = -1;
    public long maskingPositionMs;

    // With an empty timeline there is no period to look up, so the masked index stands.
    public int currentWindowIndex() {
        if (playbackSnapshot.timeline.isEmpty()) {
            return maskingWindowIndex;
        }
        return playbackSnapshot.timeline.getPeriod(playbackSnapshot.periodId.uid, period).windowIndex;
    }

    // The new info takes effect, then the listener events queued meanwhile go out.
    public void updatePlaybackInfo(PlaybackSnapshot info, int timelineChangeReason, boolean positionDiscontinuity,
            int positionDiscontinuityReason, long discontinuityPositionMs, int oldWindowIndex) {
        playbackSnapshot = info;
        listeners.flush();
    }
}
