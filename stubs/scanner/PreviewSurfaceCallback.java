// Stand-in for mobile_scanner's surface-producer callback for a preview request: nothing to redo, the request's result listener releases the surface.
package scanner;

import io.flutter.view.TextureRegistry;

public final class PreviewSurfaceCallback implements TextureRegistry.SurfaceProducer.Callback {
    public PreviewSurfaceCallback(Object target, int kind) {
    }

    @Override
    public void onSurfaceAvailable() {
    }

    @Override
    public void onSurfaceCleanup() {
    }
}
