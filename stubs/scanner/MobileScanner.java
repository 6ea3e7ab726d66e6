// Stand-in for mobile_scanner's MobileScanner: per-frame scan settings, the barcode scanner, the bound camera, and the one-time cleanup of a frame.
package scanner;

import android.graphics.Bitmap;
import android.media.Image;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.common.InputImage;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.jvm.internal.Ref;

public final class MobileScanner {
    /** Gets each non-empty list of barcode maps. */
    public final ScannerCallback mobileScannerCallback;
    /** Gets each scan error message. */
    public final ScannerCallback mobileScannerErrorCallback;
    public final InputImageFactory inputImageFactory = InputImage::fromMediaImage;
    public BarcodeScanner barcodeScanner;
    public core.Camera camera;
    /** NORMAL mode's gate: set while a frame of the current delay window is being scanned. */
    public boolean scannerTimeout;
    /** Scan an inverted copy of the frame (light codes on dark ground). */
    public boolean invertImage;
    public DetectionSpeed detectionSpeed = DetectionSpeed.NORMAL;
    /** NORMAL mode's delay window, in ms. */
    public long detectionTimeout = 250;

    public MobileScanner(ScannerCallback barcodes, ScannerCallback errors) {
        this.mobileScannerCallback = barcodes;
        this.mobileScannerErrorCallback = errors;
    }

    /** Closes the frame and recycles the converted bitmap, once, whichever path gets here first. */
    public static void releaseFrame(AtomicBoolean closed, Ref.ObjectRef bitmap, core.ImageProxy image) {
        if (!closed.compareAndSet(false, true)) {
            return;
        }
        image.close();
        if (bitmap.element instanceof Bitmap) {
            ((Bitmap) bitmap.element).recycle();
        }
        bitmap.element = null;
    }

    public interface InputImageFactory {
        Object fromMediaImage(Image image, int rotationDegrees);
    }
}
