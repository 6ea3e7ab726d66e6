// Stand-in for media3's DefaultMediaSourceFactory supplier for factories built without a data source factory (RTSP): makes one with the class's no-argument constructor.
package playback;

import com.google.common.base.Supplier;

public final class NoArgFactorySupplier implements Supplier {
    public final Class factoryClass;

    public NoArgFactorySupplier(Class factoryClass, int kind) {
        this.factoryClass = factoryClass;
    }

    @Override
    public Object get() {
        try {
            return ((Class<?>) factoryClass).getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
