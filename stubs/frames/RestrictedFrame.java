// Stand-in for kotlin-stdlib's restricted-suspension frame: always runs in the empty context.
package frames;

import coroutine.Completion;
import coroutine.EmptyContext;
import coroutine.ExecutionContext;
import suspending.BaseFrame;

public final class RestrictedFrame extends BaseFrame {
    public RestrictedFrame(Completion completion) {
        super(completion);
    }

    @Override
    public ExecutionContext getContext() {
        return EmptyContext.INSTANCE;
    }
}
