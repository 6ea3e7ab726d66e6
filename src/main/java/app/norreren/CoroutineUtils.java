/*
 * Helpers for starting a coroutine and for wrapping a suspended frame with its context's
 * dispatcher. startCoroutine builds the first frame around the caller's completion and calls the
 * two-argument block with it. intercepted returns a wrapper for a frame that is aware of the
 * dispatcher and caches that wrapper on the frame.
 */
package app.norreren;

import coroutine.Completion;
import coroutine.EmptyContext;
import coroutine.ExecutionContext;
import coroutine.Interceptor;
import dispatch.Dispatcher;
import dispatched.DispatchedCompletion;
import errors.Failures;
import frames.ContextFrame;
import frames.RestrictedFrame;
import kotlin.jvm.functions.Function2;
import suspending.BaseFrame;
import suspending.SuspendedFrame;
import util.FunctionArity;

public abstract class CoroutineUtils {
    public static Completion intercepted(Completion completion) {
        completion.getClass();
        SuspendedFrame frame = null;
        // Only a SuspendedFrame can be intercepted; any other completion is returned unchanged.
        if (completion instanceof SuspendedFrame) {
            frame = (SuspendedFrame) completion;
        }
        if (frame != null) {
            // Once a wrapper is cached, later calls return it without looking up the dispatcher
            // again.
            completion = frame.intercepted;
            if (completion == null) {
                // Wrap once with the context's dispatcher, if any, and cache the result.
                Dispatcher dispatcher = (Dispatcher) frame.getContext().get(Interceptor.KEY);
                Completion wrapped;
                if (dispatcher != null) {
                    wrapped = new DispatchedCompletion(dispatcher, frame);
                } else {
                    // With no dispatcher in the context, the frame itself is cached as its own
                    // intercepted form.
                    wrapped = frame;
                }
                frame.intercepted = wrapped;
                return wrapped;
            }
        }
        return completion;
    }

    public static Object startCoroutine(Function2 block, Object receiver, Completion completion) {
        BaseFrame frame;
        block.getClass();
        ExecutionContext context = completion.getContext();
        // An empty context gets a RestrictedFrame; any other context gets a ContextFrame that
        // keeps that context.
        if (context == EmptyContext.INSTANCE) {
            frame = new RestrictedFrame(completion);
            if (completion.getContext() != EmptyContext.INSTANCE) {
                Failures.fail("Coroutines with restricted suspension must have EmptyCoroutineContext");
                throw null;
            }
        } else {
            frame = new ContextFrame(completion, context);
        }
        FunctionArity.check(2, block);
        // Whatever the block returns is passed straight back to the caller.
        return block.invoke(receiver, frame);
    }
}
