/*
 * Wraps SystemClock.elapsedRealtime as a shared no-argument function that returns milliseconds
 * since boot, including deep sleep, boxed as a Long. This clock is unaffected by wall-clock
 * changes.
 */
package app.call;

import android.os.SystemClock;
import kotlin.jvm.functions.Function0;

public final class ElapsedRealtimeFunction extends kotlin.jvm.internal.FunctionReferenceImpl
        implements Function0 {
    public static final ElapsedRealtimeFunction ELAPSED_REALTIME = new ElapsedRealtimeFunction(0, SystemClock.class,
        "elapsedRealtime", "elapsedRealtime()J", 0);
    public ElapsedRealtimeFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
    @Override public Object invoke() { return SystemClock.elapsedRealtime(); }
}
