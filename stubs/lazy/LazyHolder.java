// Stand-in for kotlin-stdlib's synchronized Lazy: the initializer runs once, on first getValue.
package lazy;

public class LazyHolder {
    private static final Object UNSET = new Object();
    private yc.a_2 initializer;
    private volatile Object value = UNSET;

    public LazyHolder(yc.a_2 initializer) {
        this.initializer = initializer;
    }

    public final synchronized Object getValue() {
        if (value == UNSET) {
            value = initializer.b();
            initializer = null;
        }
        return value;
    }

    public final boolean isInitialized() {
        return value != UNSET;
    }

    public final boolean a() {
        return isInitialized();
    }
}
