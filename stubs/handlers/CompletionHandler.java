// Stand-in for kotlinx-coroutines' CompletionHandler: settles a future when a job ends.
package handlers;

import java.util.concurrent.CancellationException;
import resolve.Completer;

public final class CompletionHandler {
    public final Object payload;

    public CompletionHandler(Object payload, int kind) {
        this.payload = payload;
    }

    // Kind 10: a job that ended normally gives null, a cancelled one cancels, a failed one fails.
    public void invoke(Throwable cause) {
        Completer completer = (Completer) payload;
        if (cause == null) completer.set(null);
        else if (cause instanceof CancellationException) completer.setCancelled();
        else completer.setException(cause);
    }
}
