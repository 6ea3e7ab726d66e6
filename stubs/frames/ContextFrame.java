// Stand-in for kotlin-stdlib's frame that starts a coroutine in a given context.
package frames;

import coroutine.Completion;
import coroutine.ExecutionContext;
import suspending.SuspendedFrame;

public final class ContextFrame extends SuspendedFrame {
    public ContextFrame(Completion completion, ExecutionContext context) {
        super(completion, context);
    }
}
