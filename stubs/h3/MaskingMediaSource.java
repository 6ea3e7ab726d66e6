// Stand-in for media3's MaskingMediaSource: a source whose timeline p0 masks the one it wraps; releases its masking periods.
package h3;

public final class MaskingMediaSource extends a_2 {
    public final MaskingTimeline p0;

    public MaskingMediaSource(k2.t0 timeline) {
        this.p0 = new MaskingTimeline(timeline);
    }

    @Override
    public void p(b0_2 period) {
        ((w_2) period).released = true;
    }
}
