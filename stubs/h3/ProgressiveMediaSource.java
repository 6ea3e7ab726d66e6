// Stand-in for media3's ProgressiveMediaSource: its Factory holds the data source and extractors factories.
package h3;

public final class ProgressiveMediaSource {
    public static final class Factory implements c0_2 {
        public final jb.u_2 dataSourceFactory;
        public final p3.m_2 extractorsFactory;

        public Factory(jb.u_2 dataSourceFactory, p3.m_2 extractorsFactory) {
            this.dataSourceFactory = dataSourceFactory;
            this.extractorsFactory = extractorsFactory;
        }
    }
}
