// Stand-in for CallbackToFutureAdapter's Completer: completes a future with a value or an exception.
package futures;

import java.util.concurrent.CompletableFuture;

public class Task {
    public final CompletableFuture<Object> future = new CompletableFuture<>();

    public boolean set(Object value) {
        return future.complete(value);
    }

    public boolean setException(Throwable error) {
        return future.completeExceptionally(error);
    }
}
