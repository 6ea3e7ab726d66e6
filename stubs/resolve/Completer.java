// Stand-in for AndroidX CallbackToFutureAdapter.Completer: settles its future once.
package resolve;

import java.util.concurrent.CompletableFuture;

/**
 * Settles one CompletableFuture; the first setter call wins.
 */
public class Completer {
    public final CompletableFuture<Object> future = new CompletableFuture<>();

    public boolean set(Object value) {
        return future.complete(value);
    }

    public boolean setException(Throwable error) {
        return future.completeExceptionally(error);
    }

    public boolean setCancelled() {
        return future.cancel(false);
    }
}
