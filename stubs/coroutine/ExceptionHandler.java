// Stand-in for kotlinx-coroutines' exception-handler holder: handler is the handler function.
package coroutine;

import kotlin.jvm.functions.Function1;

public class ExceptionHandler {
    public final Function1 handler;

    public ExceptionHandler(Function1 handler) {
        this.handler = handler;
    }
}
