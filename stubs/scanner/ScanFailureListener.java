// Stand-in for mobile_scanner's scan-failure listener: releases the frame, then reports the message.
package scanner;

import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.jvm.internal.Ref;

public final class ScanFailureListener implements tasks.OnFailureListener {
    public final MobileScanner scanner;
    public final AtomicBoolean closed;
    public final Ref.ObjectRef bitmap;
    public final core.ImageProxy image;

    public ScanFailureListener(MobileScanner scanner, AtomicBoolean closed, Ref.ObjectRef bitmap, core.ImageProxy image) {
        this.scanner = scanner;
        this.closed = closed;
        this.bitmap = bitmap;
        this.image = image;
    }

    @Override
    public void onFailure(Exception e) {
        MobileScanner.releaseFrame(closed, bitmap, image);
        String msg = e.getLocalizedMessage();
        scanner.mobileScannerErrorCallback.onResult(msg == null ? e.toString() : msg);
    }
}
