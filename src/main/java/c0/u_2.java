package c0;

import android.content.Context;

import app.call.CallAction;
import kotlin.jvm.functions.Function2;

/** The reference to AndroidAudioForegroundService's start(Context, Action) that CallSessionManager invokes. */
public final class u_2 extends kotlin.jvm.internal.FunctionReferenceImpl implements Function2 {
    public u_2(int arity, Object receiver, Class owner, String name, String signature, int flags, int extra, int kind) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public Object invoke(Object context, Object action) {
        return ((app.call.ForegroundServiceCompanion) receiver).start((Context) context, (CallAction) action);
    }
}
