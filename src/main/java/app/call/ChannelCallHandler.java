/*
 * Adapts two three-argument callables to Function3, choosing the behaviour by kind. The
 * method-channel kind answers false unless the host is not shutting down, a state map exists, and
 * all four identity keys hold equal values in both maps. It then forwards the call to the host
 * channel, or answers false when there is no channel. The other kind starts the receiver's handler
 * as a coroutine with p1 and the given continuation.
 */
package app.call;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import io.flutter.plugin.common.MethodChannel;
import coroutine.Completion;
import coroutine.Coroutines;
import coroutine.ExceptionHandler;

/**
 * Kind 0 forwards a call method to the channel only when its arguments match the current call.
 * Other kinds start the receiver's exception handler as a coroutine with p1 and the continuation.
 */
public final class ChannelCallHandler extends kotlin.jvm.internal.FunctionReferenceImpl implements Function3 {
    /**
     * 0 selects the method-channel path, and any other value selects the coroutine path.
     */
    public final int kind;

    public ChannelCallHandler(int arity, Object receiver, Class owner, String name, String signature, int flags, int extra, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
      switch (kind) {
        case 0:
            {
                String method = (String) p0;
                Map args = (Map) p1;
                MethodChannel.Result result = (MethodChannel.Result) p2;
                method.getClass();
                args.getClass();
                result.getClass();
                ((AudioCallHost) receiver).getClass();
                // A null state map means there is no current call, so the request is answered with
                // false.
                Map current = AudioCallHost.buildStateMap();
                if (!AudioCallHost.shuttingDown && current != null) {
                    // The loop ends through break check only when all four values are equal.
                    // Example: generation 3 in the state and 4 in args answers false at once.
                    List keys = CollectionsKt.listOf("accountId", "callId", "generation", "nonce");
                    check: {
                        if (!keys.isEmpty()) {
                            Iterator iterator = keys.iterator();
                            String key;
                            do {
                                if (!iterator.hasNext()) {
                                    break check;
                                }
                                key = (String) iterator.next();
                            } while (Intrinsics.areEqual(current.get(key), args.get(key)));
                            result.success(Boolean.FALSE);
                            return Unit.INSTANCE;
                        }
                    }
                    MethodChannel channel = AudioCallHost.hostChannel;
                    if (channel != null) {
                        // The same result object is handed on, so the host channel answers the
                        // original caller.
                        channel.invokeMethod(method, args, result);
                    } else {
                        result.success(Boolean.FALSE);
                    }
                } else {
                    result.success(Boolean.FALSE);
                }
                return Unit.INSTANCE;
            }
        default:
            {
                Throwable error = (Throwable) p0;
                Completion continuation = (Completion) p2;
                Function1 handler = ((ExceptionHandler) receiver).handler;
                handler.getClass();
                Coroutines.startCoroutine(handler, p1, continuation);
                return Unit.INSTANCE;
            }
      }
    }
}
