// Stand-in for media3's MediaLoadData: the data a load event carries.
package androidx.media3.exoplayer.source;

public final class MediaLoadData {
}
