// Stand-in for CameraX's Preview.SurfaceProvider: answers a surface request.
package core;

public interface SurfaceProvider {
    void onSurfaceRequested(SurfaceRequest request);
}
