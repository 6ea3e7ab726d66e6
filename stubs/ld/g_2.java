// Stand-in for kotlinx-coroutines' exception-handler holder: Y is the handler function.
package ld;

import kotlin.jvm.functions.Function1;

public class g_2 {
    public final Function1 Y;

    public g_2(Function1 handler) {
        this.Y = handler;
    }
}
