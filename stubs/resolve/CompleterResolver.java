// Stand-in for AndroidX's CallbackToFutureAdapter.Resolver: takes the completer, returns a label for the future.
package resolve;

public interface CompleterResolver {
    Object attachCompleter(FutureCompleter completer);
}
