// Stand-in for media3's PlaylistTimeline: the holders' timelines joined; its window count is the sum of theirs.
package r2;

import java.util.List;

public final class a1_2 extends k2.t0 {
    public final int windowCount;

    public a1_2(List holders, media.playback.h1_2 shuffleOrder) {
        int count = 0;
        for (Object holder : holders) {
            count += ((v0_2) holder).a.p0.o();
        }
        this.windowCount = count;
    }

    @Override
    public int o() {
        return windowCount;
    }
}
