/*
 * Lets a caller holding only a two-argument Kotlin function start the call's foreground service
 * through ForegroundServiceCompanion.start and learn whether the system accepted it.
 */
package app.call;

import android.content.Context;

import kotlin.jvm.functions.Function2;

/** The reference to AndroidAudioForegroundService's start(Context, Action) that CallSessionManager invokes. */
public final class ForegroundStartReference extends kotlin.jvm.internal.FunctionReferenceImpl implements Function2 {
    public ForegroundStartReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int extra, int kind) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public Object invoke(Object context, Object action) {
        // The receiver must be a ForegroundServiceCompanion, or the cast throws; the answer is
        // false when the system refuses the start.
        return ((ForegroundServiceCompanion) receiver).start((Context) context, (CallAction) action);
    }
}
