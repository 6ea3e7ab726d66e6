// Stand-in for media3's DefaultMediaSourceFactory supplier: kinds 0-2 instantiate a factory class with the data source factory, 3 a progressive factory.
package playback;

import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.extractor.ExtractorsFactory;

import com.google.common.base.Supplier;

public final class DataSourceFactorySupplier implements Supplier {
    /** The factory class (kinds 0-2) or the loader whose owner is the extractors factory (kind 3). */
    public final Object source;
    public final DataSource.Factory dataSourceFactory;
    public final int kind;

    public DataSourceFactorySupplier(Class factoryClass, DataSource.Factory dataSourceFactory, int kind) {
        this.source = factoryClass;
        this.dataSourceFactory = dataSourceFactory;
        this.kind = kind;
    }

    public DataSourceFactorySupplier(media.playback.MediaChannelHandler loader, DataSource.Factory dataSourceFactory, int kind) {
        this.source = loader;
        this.dataSourceFactory = dataSourceFactory;
        this.kind = kind;
    }

    @Override
    public Object get() {
        if (kind == 3) {
            return new ProgressiveMediaSource.Factory(dataSourceFactory, (ExtractorsFactory) ((media.playback.MediaChannelHandler) source).owner);
        }
        try {
            return ((Class<?>) source).getConstructor(DataSource.Factory.class).newInstance(dataSourceFactory);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
