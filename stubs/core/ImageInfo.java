// Stand-in for CameraX's ImageInfo: the frame's rotation in degrees.
package core;

public final class ImageInfo {
    public final int rotationDegrees;

    public ImageInfo(int rotationDegrees) {
        this.rotationDegrees = rotationDegrees;
    }

    public int getRotationDegrees() {
        return rotationDegrees;
    }
}
