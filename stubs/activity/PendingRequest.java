// Stand-in for AndroidX Activity's registered result callback: the callback and a result held while stopped.
package activity;

import java.util.function.Consumer;

public final class PendingRequest {
    public final Consumer<Object> callback;
    public Object pendingResult;

    public PendingRequest(Consumer<Object> callback) {
        this.callback = callback;
    }
}
