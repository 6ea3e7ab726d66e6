// Stand-in for kotlin-stdlib's base continuation frame: passes its result on to the completion that awaits it.
package suspending;

import coroutine.Completion;

public abstract class BaseFrame implements Completion {
    public final Completion completion;

    protected BaseFrame(Completion completion) {
        this.completion = completion;
    }

    @Override
    public void resumeWith(Object result) {
        completion.resumeWith(result);
    }
}
