package app.call;

import kotlin.jvm.functions.Function0;

/**
 * Same as CurrentTimeMillisRef: invoke() returns System.currentTimeMillis() boxed.
 */
public final class CurrentTimeMillisSupplier extends kotlin.jvm.internal.FunctionReferenceImpl implements Function0 {
    public static final CurrentTimeMillisSupplier instance = new CurrentTimeMillisSupplier(0, System.class, "currentTimeMillis", "currentTimeMillis()J", 0);

    public CurrentTimeMillisSupplier(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke() {
        return System.currentTimeMillis();
    }
}
