// Stand-in for media3's MaskingMediaSource: a source whose MaskingTimeline masks the timeline it wraps; releases its masking periods.
package androidx.media3.exoplayer.source;

import androidx.media3.common.Timeline;

public final class MaskingMediaSource extends BaseMediaSource {
    public final MaskingTimeline timeline;

    public MaskingMediaSource(Timeline timeline) {
        this.timeline = new MaskingTimeline(timeline);
    }

    @Override
    public void releasePeriod(MediaPeriod period) {
        ((MaskingMediaPeriod) period).released = true;
    }

    // Forwards to the wrapped timeline.
    public static final class MaskingTimeline extends Timeline {
        public final Timeline timeline;

        public MaskingTimeline(Timeline timeline) {
            this.timeline = timeline;
        }

        @Override
        public int getWindowCount() {
            return timeline.getWindowCount();
        }
    }
}
