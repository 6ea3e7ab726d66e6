// Stand-in for media3's RtspMediaSource: its Factory builds RTSP sources, which open their own connection.
package androidx.media3.exoplayer.rtsp;

public final class RtspMediaSource {
    public static final class Factory implements h3.c0_2 {
        public Factory() {
        }
    }
}
