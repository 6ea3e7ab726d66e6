// Stand-in for the record plugin's completion lambdas: kind 7 answers a reply with the outcome, 9 runs a follow-up.
package callbacks;

import recorder.RecorderHolder;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import io.flutter.plugin.common.MethodChannel;

public final class Continuation implements Function1 {
    public final Object first;
    public final int kind;

    public Continuation(Object first, Object second, int kind) {
        this.first = first;
        this.kind = kind;
    }

    public Continuation(Object first, int kind) {
        this(first, null, kind);
    }

    /** value is null on success, or the failure. */
    @Override
    public Object invoke(Object value) {
        if (kind == 9) {
            ((Function0) first).invoke();
        } else {
            MethodChannel.Result reply = (MethodChannel.Result) first;
            if (value == null) reply.success(null);
            else if (value instanceof Exception) RecorderHolder.sendError(reply, (Exception) value);
            else reply.error("record", String.valueOf(((Throwable) value).getMessage()), null);
        }
        return kotlin.Unit.INSTANCE;
    }
}
