// Stand-in for media3's HlsMediaSource: its Factory builds HLS sources over a data source factory.
package androidx.media3.exoplayer.hls;

public final class HlsMediaSource {
    public static final class Factory implements h3.c0_2 {
        public final jb.u_2 dataSourceFactory;

        public Factory(jb.u_2 dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }
    }
}
