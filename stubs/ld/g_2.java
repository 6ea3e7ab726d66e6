// Stand-in for kotlinx-coroutines' exception-handler holder: Y is the handler function.
package ld;

public class g_2 {
    public final yc.l_2 Y;

    public g_2(yc.l_2 handler) {
        this.Y = handler;
    }
}
