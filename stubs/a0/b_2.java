// Stand-in for mobile_scanner's surface-producer callback for a preview request: nothing to redo, the request's result listener releases the surface.
package a0;

import io.flutter.view.TextureRegistry;

public final class b_2 implements TextureRegistry.SurfaceProducer.Callback {
    public b_2(Object target, int kind) {
    }

    @Override
    public void onSurfaceAvailable() {
    }

    @Override
    public void onSurfaceCleanup() {
    }
}
