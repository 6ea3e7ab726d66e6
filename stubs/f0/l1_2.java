// Stand-in for CameraX's Preview.SurfaceProvider: answers a surface request.
package f0;

public interface l1_2 {
    void b(b2_2 request);
}
