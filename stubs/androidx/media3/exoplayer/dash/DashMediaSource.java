// Stand-in for media3's DashMediaSource: its Factory builds DASH sources over a data source factory.
package androidx.media3.exoplayer.dash;

import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.source.MediaSource;

public final class DashMediaSource {
    public static final class Factory implements MediaSource.Factory {
        public final DataSource.Factory dataSourceFactory;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }
    }
}
