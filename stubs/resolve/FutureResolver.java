// Stand-in for AndroidX CallbackToFutureAdapter.Resolver: attaches a completer and describes the future.
package resolve;

public interface FutureResolver {
    Object describeFuture(Completer completer);
}
