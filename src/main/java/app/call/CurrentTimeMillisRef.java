package app.call;

/**
 * Callable reference to System.currentTimeMillis. b() returns wall-clock milliseconds boxed as a
 * Long.
 */
public final class CurrentTimeMillisRef extends zc.g_2 implements yc.a_2 {
    public static final CurrentTimeMillisRef instance = new CurrentTimeMillisRef(0, System.class, "currentTimeMillis", "currentTimeMillis()J", 0);

    public CurrentTimeMillisRef(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override
    public final Object b() {
        return System.currentTimeMillis();
    }
}
