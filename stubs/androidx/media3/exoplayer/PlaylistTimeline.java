// Stand-in for media3's PlaylistTimeline: the holders' timelines joined; its window count is the sum of theirs.
package androidx.media3.exoplayer;

import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.ShuffleOrder;

import java.util.List;

public final class PlaylistTimeline extends Timeline {
    public final int windowCount;

    public PlaylistTimeline(List holders, ShuffleOrder shuffleOrder) {
        int count = 0;
        for (Object holder : holders) {
            count += ((MediaSourceList.MediaSourceHolder) holder).mediaSource.timeline.getWindowCount();
        }
        this.windowCount = count;
    }

    @Override
    public int getWindowCount() {
        return windowCount;
    }
}
