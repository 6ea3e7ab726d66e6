// Stand-in for media3's PlaybackInfo: the timeline, playing period and positions at one moment.
package engine;

import media.playback.PeriodKey;
import mediamodel.MediaTimeline;

public final class PlaybackSnapshot {
    public final MediaTimeline timeline;
    public final PeriodKey periodId;
    public final long contentPosition;
    public final long reportedPosition;

    public PlaybackSnapshot(MediaTimeline timeline, PeriodKey periodId, long contentPosition, long reportedPosition) {
        this.timeline = timeline;
        this.periodId = periodId;
        this.contentPosition = contentPosition;
        this.reportedPosition = reportedPosition;
    }
}
