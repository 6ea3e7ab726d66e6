// Stand-in for media3's PlayerId: identifies the player a source is prepared for.
package androidx.media3.exoplayer.analytics;

public final class PlayerId {
}
