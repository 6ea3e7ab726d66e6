// Stand-in for Dagger's DoubleCheck.provider: asks the wrapped provider once, then returns that instance.
package inject;

public final class CachedProvider implements InstanceProvider {
    private static final Object UNSET = new Object();
    private InstanceProvider delegate;
    private volatile Object instance = UNSET;

    private CachedProvider(InstanceProvider delegate) {
        this.delegate = delegate;
    }

    /**
     * A null delegate is wrapped without complaint here, whereas Dagger's DoubleCheck.provider
     * throws NullPointerException.
     */
    public static InstanceProvider of(InstanceProvider delegate) {
        return delegate instanceof CachedProvider ? delegate : new CachedProvider(delegate);
    }

    @Override
    public synchronized Object get() {
        if (instance == UNSET) {
            instance = delegate.get();
            delegate = null;
        }
        return instance;
    }
}
