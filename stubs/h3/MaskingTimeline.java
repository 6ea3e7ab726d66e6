// Stand-in for media3's MaskingMediaSource.MaskingTimeline: forwards to the wrapped timeline b.
package h3;

public final class MaskingTimeline extends k2.t0 {
    public final k2.t0 b;

    public MaskingTimeline(k2.t0 timeline) {
        this.b = timeline;
    }

    @Override
    public int o() {
        return b.o();
    }
}
