package app.call;

/**
 * Same as CurrentTimeMillisRef: b() returns System.currentTimeMillis() boxed.
 */
public final class CurrentTimeMillisSupplier extends zc.g_2 implements yc.a_2 {
    public static final CurrentTimeMillisSupplier instance = new CurrentTimeMillisSupplier(0, System.class, "currentTimeMillis", "currentTimeMillis()J", 0);

    public CurrentTimeMillisSupplier(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override
    public final Object b() {
        return System.currentTimeMillis();
    }
}
