// Stand-in for CameraX's Futures.immediateFuture(null): a future that is already done.
package futures;

import async.ResultFuture;

public final class ImmediateFuture {
    public static final ResultFuture DONE = new ResultFuture();

    static {
        DONE.set(null);
    }
}
