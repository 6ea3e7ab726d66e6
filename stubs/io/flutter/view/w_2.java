// Stand-in for Flutter's TextureRegistry.SurfaceProducer.Callback: surface created and cleaned up.
package io.flutter.view;

public interface w_2 {
    void onSurfaceAvailable();

    void onSurfaceCleanup();
}
