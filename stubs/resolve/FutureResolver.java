// Stand-in for AndroidX CallbackToFutureAdapter.Resolver: attaches a completer and returns a label for the future.
package resolve;

public interface FutureResolver {
    Object attachCompleter(Completer completer);
}
