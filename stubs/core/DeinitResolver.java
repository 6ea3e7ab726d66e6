// Stand-in for CameraX's camera-repository deinit resolver: kind 27 (the only one used) keeps the completer for the last released camera.
package core;

public final class DeinitResolver implements resolve.CompleterResolver {
    public final Object target;

    public DeinitResolver(Object target, int kind) {
        this.target = target;
    }

    @Override
    public Object attachCompleter(resolve.FutureCompleter completer) {
        CameraRepository repository = (CameraRepository) target;
        synchronized (repository.lock) {
            repository.deinitCompleter = completer;
        }
        return "CameraRepository-deinit";
    }
}
