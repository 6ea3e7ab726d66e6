// Stand-in for AndroidX's CallbackToFutureAdapter.getFuture: hands a fresh future to the resolver to complete.
package app.norreren;

import app.channel.TaggedTask;
import async.ResultFuture;
import concurrent.Completer;

public final class FutureAdapter {
    public static ResultFuture create(TaggedTask resolver) {
        Completer future = new Completer();
        resolver.attach(future);
        return future;
    }
}
