// Stand-in for the record plugin's completion lambdas: kind 7 answers a reply with the outcome, 9 runs a follow-up.
package callbacks;

import recorder.RecorderHolder;

public final class Continuation implements yc.l_2 {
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
    public Object a(Object value) {
        if (kind == 9) {
            ((yc.a_2) first).b();
        } else {
            ub.q_2 reply = (ub.q_2) first;
            if (value == null) reply.success(null);
            else if (value instanceof Exception) RecorderHolder.sendError(reply, (Exception) value);
            else reply.error("record", String.valueOf(((Throwable) value).getMessage()), null);
        }
        return kotlin.Unit.INSTANCE;
    }
}
