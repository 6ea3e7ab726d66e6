/*
 * Exposes System.currentTimeMillis as a Kotlin Function0, so code that takes a clock function can
 * be given wall-clock time.
 */
package app.call;

import kotlin.jvm.functions.Function0;

/**
 * Callable reference to System.currentTimeMillis. invoke() returns wall-clock milliseconds boxed as a
 * Long.
 */
public final class CurrentTimeMillisRef extends kotlin.jvm.internal.FunctionReferenceImpl implements Function0 {
    /**
     * A single shared instance. Arity 0 and the JVM signature describe the referenced static
     * method.
     */
    public static final CurrentTimeMillisRef instance = new CurrentTimeMillisRef(0, System.class, "currentTimeMillis", "currentTimeMillis()J", 0);

    public CurrentTimeMillisRef(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke() {
        return System.currentTimeMillis();
    }
}
