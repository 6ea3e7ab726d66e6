// Stand-in for CameraX's camera control: e sets the zoom ratio the camera is to use.
package l0;

public class b_2 implements b0_2 {
    public float zoomRatio = 1f;

    public void e(float ratio) {
        this.zoomRatio = ratio;
    }
}
