// Stand-in for CameraX's SurfaceRequest: the resolution asked for, and the surface provided for it with its result listener.
package f0;

import android.util.Size;
import android.view.Surface;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

public final class b2_2 {
    public final Size b;
    public Surface surface;
    public Executor executor;
    public Consumer<Object> resultListener;

    public b2_2(Size resolution) {
        this.b = resolution;
    }

    public void a(Surface surface, Executor executor, Consumer<Object> resultListener) {
        this.surface = surface;
        this.executor = executor;
        this.resultListener = resultListener;
    }
}
