// Stand-in for CameraX's ImageProxy: a frame holding its image, or forwarding to the proxy it wraps; its info; close.
package f0;

import android.media.Image;

public class u1_2 {
    /** The proxy this one forwards to, or null when it holds the image itself. */
    public final u1_2 Y;
    public final Image Z;
    public final y0_2 f0;

    public u1_2(Image image, y0_2 info) {
        this.Y = null;
        this.Z = image;
        this.f0 = info;
    }

    public u1_2(u1_2 wrapped, y0_2 info) {
        this.Y = wrapped;
        this.Z = null;
        this.f0 = info;
    }

    public Image y() {
        return Y != null ? Y.y() : Z;
    }

    public void close() {
        if (Y != null) {
            Y.close();
        } else if (Z != null) {
            Z.close();
        }
    }
}
