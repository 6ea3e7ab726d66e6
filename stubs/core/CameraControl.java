// Stand-in for CameraX's camera control: setZoomRatio sets the zoom ratio the camera is to use.
package core;

public class CameraControl implements CameraControlInternal {
    public float zoomRatio = 1f;

    public void setZoomRatio(float ratio) {
        this.zoomRatio = ratio;
    }
}
