// Stand-in for CameraX's CameraX instance as its shutdown reads it: camera repository, camera executor, a component stopped first, the lazy rotation provider.
package f0;

import java.util.concurrent.Executor;
import kotlin.Lazy;

public final class y_2 extends core.CameraRuntime {
    public final l0.m0 a;
    public final Executor d;
    public final Stoppable n;
    public final Lazy o;

    public y_2(l0.m0 repository, Executor cameraExecutor, Stoppable first, Lazy rotationProvider) {
        this.a = repository;
        this.d = cameraExecutor;
        this.executor = cameraExecutor;
        this.n = first;
        this.o = rotationProvider;
    }

    public interface Stoppable {
        void f();
    }
}
