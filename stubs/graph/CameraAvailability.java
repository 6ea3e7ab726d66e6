// Stand-in for camera-pipe's camera availability value: whether the camera may be used now.
package graph;

public final class CameraAvailability {
    public final boolean available;

    public CameraAvailability(boolean available) {
        this.available = available;
    }

    public boolean isAvailable() {
        return available;
    }
}
