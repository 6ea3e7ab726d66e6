// Stand-in for an unresolved playback library's worker: processes an input with its config and keeps the result.
package playback;

import java.util.concurrent.atomic.AtomicReference;
import sources.SourceInput;

public abstract class Worker {
    public final AtomicReference<Object> pendingResult = new AtomicReference<>();
    public Object config;

    public abstract Object process(SourceInput input, Object config, int flags);
}
