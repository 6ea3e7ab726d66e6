// Stand-in for Guava's ListenableFuture as CameraX uses it: a future its completer sets once.
package async;

import java.util.concurrent.CompletableFuture;

public class ResultFuture extends CompletableFuture<Object> {
    public boolean set(Object value) {
        return complete(value);
    }
}
