// Stand-in for media3's MaskingMediaPeriod: a period of a masking source, marked when released.
package androidx.media3.exoplayer.source;

public final class MaskingMediaPeriod implements MediaPeriod {
    public final MediaSource.MediaPeriodId id;
    public boolean released;

    public MaskingMediaPeriod(MediaSource.MediaPeriodId id) {
        this.id = id;
    }
}
