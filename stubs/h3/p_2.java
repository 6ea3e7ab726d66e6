// Stand-in for media3's DefaultMediaSourceFactory supplier for factories built without a data source factory (RTSP).
package h3;

public final class p_2 implements x7.n_2 {
    public final Class a;

    public p_2(Class factoryClass, int kind) {
        this.a = factoryClass;
    }

    @Override
    public Object get() {
        try {
            return ((Class<?>) a).getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
