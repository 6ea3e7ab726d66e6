// Stand-in for media3's RtspMediaSource: its Factory builds RTSP sources, which open their own connection.
package androidx.media3.exoplayer.rtsp;

import androidx.media3.exoplayer.source.MediaSource;

public final class RtspMediaSource {
    public static final class Factory implements MediaSource.Factory {
        public Factory() {
        }
    }
}
