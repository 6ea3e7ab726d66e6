// Stand-in for media3's DefaultMediaSourceFactory supplier: kinds 0-2 instantiate a factory class with the data source factory, 3 a progressive factory.
package h3;

public final class o implements x7.n_2 {
    public final Object a;
    public final jb.u_2 b;
    public final int c;

    public o(Class factoryClass, jb.u_2 dataSourceFactory, int kind) {
        this.a = factoryClass;
        this.b = dataSourceFactory;
        this.c = kind;
    }

    public o(media.playback.MediaChannelHandler loader, jb.u_2 dataSourceFactory, int kind) {
        this.a = loader;
        this.b = dataSourceFactory;
        this.c = kind;
    }

    @Override
    public Object get() {
        if (c == 3) {
            return new ProgressiveMediaSource.Factory(b, (p3.m_2) ((media.playback.MediaChannelHandler) a).owner);
        }
        try {
            return ((Class<?>) a).getConstructor(jb.u_2.class).newInstance(b);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
