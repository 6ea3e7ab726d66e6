// Stand-in for media3's MediaPeriod: one period of a source.
package androidx.media3.exoplayer.source;

public interface MediaPeriod {
}
