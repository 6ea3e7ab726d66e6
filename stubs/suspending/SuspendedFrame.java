// Stand-in for kotlin-stdlib's continuation frame with a context: caches its intercepted form.
package suspending;

import coroutine.Completion;
import coroutine.ExecutionContext;

public class SuspendedFrame extends BaseFrame {
    public final ExecutionContext context;
    public Completion intercepted;

    public SuspendedFrame(Completion completion, ExecutionContext context) {
        super(completion);
        this.context = context;
    }

    @Override
    public ExecutionContext getContext() {
        return context;
    }
}
