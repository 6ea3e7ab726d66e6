// Stand-in for CameraX's camera-released listener: kind 5 (the only one used) drops the camera; the last one completes the repository's deinit.
package k1;

public final class j_2 implements Runnable {
    public final l0.m0 repository;
    public final l0.e0_2 camera;

    public j_2(l0.m0 repository, l0.e0_2 camera, int kind) {
        this.repository = repository;
        this.camera = camera;
    }

    @Override
    public void run() {
        synchronized (repository.a) {
            repository.c.remove(camera);
            if (repository.c.isEmpty() && repository.e != null) {
                repository.e.set(null);
                repository.e = null;
                repository.d = null;
            }
        }
    }
}
