// Stand-in for media3's AudioRendererEventListener.EventDispatcher: a is the handler events post on (null: none), b the listener.
package n3;

import java.util.function.LongConsumer;

public final class f0_2 {
    public final android.os.Handler a;
    public final LongConsumer b;

    public f0_2(android.os.Handler handler, LongConsumer listener) {
        this.a = handler;
        this.b = listener;
    }
}
