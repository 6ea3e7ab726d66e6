// Stand-in for CameraX's camera-released listener: kind 5 (the only one used) drops the camera; the last one completes the repository's deinit.
package core;

public final class CameraReleaseListener implements Runnable {
    public final CameraRepository repository;
    public final CameraInternal camera;

    public CameraReleaseListener(CameraRepository repository, CameraInternal camera, int kind) {
        this.repository = repository;
        this.camera = camera;
    }

    @Override
    public void run() {
        synchronized (repository.lock) {
            repository.releasingCameras.remove(camera);
            if (repository.releasingCameras.isEmpty() && repository.deinitCompleter != null) {
                repository.deinitCompleter.set(null);
                repository.deinitCompleter = null;
                repository.deinitFuture = null;
            }
        }
    }
}
