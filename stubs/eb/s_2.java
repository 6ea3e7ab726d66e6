// Stand-in for mobile_scanner's MobileScanner: per-frame scan settings, the barcode scanner, the bound camera, and the one-time cleanup of a frame.
package eb;

import android.graphics.Bitmap;
import android.media.Image;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.common.InputImage;
import java.util.concurrent.atomic.AtomicBoolean;

public final class s_2 {
    /** Gets each non-empty list of barcode maps. */
    public final u_2 c;
    /** Gets each scan error message. */
    public final u_2 d;
    public final ImageSource g = InputImage::fromMediaImage;
    public BarcodeScanner l;
    public b1.b_2 i_2;
    /** NORMAL mode's gate: set while a frame of the current delay window is being scanned. */
    public boolean n;
    /** Scan an inverted copy of the frame (light codes on dark ground). */
    public boolean r;
    public fb.c_2 s = fb.c_2.NORMAL;
    /** NORMAL mode's delay window, in ms. */
    public long t = 250;

    public s_2(u_2 barcodes, u_2 errors) {
        this.c = barcodes;
        this.d = errors;
    }

    /** Closes the frame and recycles the converted bitmap, once, whichever path gets here first. */
    public static void a(AtomicBoolean closed, zc.p_2 bitmap, f0.u1_2 image) {
        if (!closed.compareAndSet(false, true)) {
            return;
        }
        image.close();
        if (bitmap.X instanceof Bitmap) {
            ((Bitmap) bitmap.X).recycle();
        }
        bitmap.X = null;
    }

    public interface ImageSource {
        Object g(Image image, int rotationDegrees);
    }
}
