// Stand-in for Guava's ListenableFuture: a future whose outcome other futures follow.
package futures;

import java.util.concurrent.CompletableFuture;

public class SourceFuture extends CompletableFuture<Object> {
}
