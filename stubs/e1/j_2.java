// Stand-in for AndroidX's CallbackToFutureAdapter.Resolver: takes the completer, returns a label for the future.
package e1;

public interface j_2 {
    Object p(i completer);
}
