// Stand-in for Guava's Futures propagation: makes a completer follow another future.
package propagation;

import futures.SourceFuture;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CompletionException;
import java.util.concurrent.Executor;
import resolve.Completer;

public final class FutureLinks {
    // The completer takes the source's value, failure or cancellation; with propagateCancel a
    // cancelled completer also cancels the source.
    public static void link(boolean propagateCancel, SourceFuture source, Completer completer, Executor executor) {
        source.whenCompleteAsync((value, error) -> {
            if (error == null) {
                completer.set(value);
                return;
            }
            Throwable cause = error instanceof CompletionException && error.getCause() != null ? error.getCause() : error;
            if (cause instanceof CancellationException) completer.setCancelled();
            else completer.setException(cause);
        }, executor);
        if (propagateCancel) {
            completer.future.whenComplete((value, error) -> {
                if (completer.future.isCancelled()) source.cancel(false);
            });
        }
    }
}
