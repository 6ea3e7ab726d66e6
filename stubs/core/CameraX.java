// Stand-in for CameraX's CameraX instance as its shutdown reads it: camera repository, camera executor, a component stopped first, the lazy rotation provider.
package core;

import java.util.concurrent.Executor;

public final class CameraX extends core.CameraRuntime {
    public final CameraRepository cameraRepository;
    public final Executor cameraExecutor;
    public final Stoppable stopFirst;
    public final kotlin.Lazy rotationProvider;

    public CameraX(CameraRepository repository, Executor cameraExecutor, Stoppable first, kotlin.Lazy rotationProvider) {
        this.cameraRepository = repository;
        this.cameraExecutor = cameraExecutor;
        this.executor = cameraExecutor;
        this.stopFirst = first;
        this.rotationProvider = rotationProvider;
    }

    public interface Stoppable {
        void stop();
    }
}
