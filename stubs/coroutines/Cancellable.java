// Stand-in for kotlinx-coroutines' Job as a cancellable: cancel with an optional cause.
package coroutines;

import java.util.concurrent.CancellationException;

public interface Cancellable {
    void cancel(CancellationException cause);
}
