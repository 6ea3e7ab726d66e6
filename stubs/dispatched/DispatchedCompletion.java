// Stand-in for kotlinx-coroutines' dispatched continuation: resumes the wrapped continuation through its dispatcher.
package dispatched;

import coroutine.Completion;
import coroutine.ExecutionContext;
import dispatch.Dispatcher;

/**
 * resumeWith always dispatches; kotlinx-coroutines resumes in place when isDispatchNeeded is
 * false.
 */
public final class DispatchedCompletion implements Completion {
    public final Dispatcher dispatcher;
    public final Completion continuation;

    public DispatchedCompletion(Dispatcher dispatcher, Completion continuation) {
        this.dispatcher = dispatcher;
        this.continuation = continuation;
    }

    @Override
    public ExecutionContext getContext() {
        return continuation.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        dispatcher.dispatch(() -> continuation.resumeWith(result));
    }
}
