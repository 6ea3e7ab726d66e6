// Stand-in for CameraX's ImageInfo: the frame's rotation in degrees.
package f0;

public final class y0_2 {
    public final int rotationDegrees;

    public y0_2(int rotationDegrees) {
        this.rotationDegrees = rotationDegrees;
    }

    public int d() {
        return rotationDegrees;
    }
}
