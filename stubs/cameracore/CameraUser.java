// Stand-in for CameraX's camera internal: one user of a camera, with the camera's info.
package cameracore;

public final class CameraUser {
    public final camera.Entry info;

    public CameraUser(camera.Entry info) {
        this.info = info;
    }

    public camera.Entry getInfo() {
        return info;
    }
}
