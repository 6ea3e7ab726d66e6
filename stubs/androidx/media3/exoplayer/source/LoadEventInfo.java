// Stand-in for media3's LoadEventInfo: what a load event is about.
package androidx.media3.exoplayer.source;

public final class LoadEventInfo {
}
