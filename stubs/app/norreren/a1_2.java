// Stand-in for AndroidX's CallbackToFutureAdapter.getFuture as CameraX calls it: the resolver gets a fresh completer, which is the future returned.
package app.norreren;

public final class a1_2 {
    public static c8.b_2 a(e1.j_2 resolver) {
        e1.i completer = new e1.i();
        try {
            resolver.p(completer);
        } catch (RuntimeException e) {
            completer.completeExceptionally(e);
        }
        return completer;
    }
}
