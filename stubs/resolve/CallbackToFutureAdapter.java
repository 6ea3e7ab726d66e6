// Stand-in for AndroidX's CallbackToFutureAdapter.getFuture as CameraX calls it: the resolver gets a fresh completer, which is the future returned.
package resolve;

import com.google.common.util.concurrent.ListenableFuture;

public final class CallbackToFutureAdapter {
    public static ListenableFuture getFuture(CompleterResolver resolver) {
        FutureCompleter completer = new FutureCompleter();
        try {
            resolver.attachCompleter(completer);
        } catch (RuntimeException e) {
            completer.completeExceptionally(e);
        }
        return completer;
    }
}
