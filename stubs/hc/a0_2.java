// Stand-in for CameraX's camera-repository deinit resolver: kind 27 (the only one used) keeps the completer for the last released camera.
package hc;

public final class a0_2 implements e1.j_2 {
    public final Object target;

    public a0_2(Object target, int kind) {
        this.target = target;
    }

    @Override
    public Object p(e1.i completer) {
        l0.m0 repository = (l0.m0) target;
        synchronized (repository.a) {
            repository.e = completer;
        }
        return "CameraRepository-deinit";
    }
}
