// Stand-in for an unresolved playback library's guarded task: a gate to open and the monitor its follow-up runs under.
package playback;

import android.os.ConditionVariable;

public final class GuardedTask {
    public final ConditionVariable gate = new ConditionVariable();
    public final Monitor monitor;

    public GuardedTask(Monitor monitor) {
        this.monitor = monitor;
    }
}
