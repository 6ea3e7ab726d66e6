// Stand-in for mobile_scanner's scan-complete listener: kind 0 (the only one used) releases the frame whatever the outcome.
package scanner;

import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.jvm.internal.Ref;

public final class ScanCompleteListener implements tasks.OnCompleteListener {
    public final AtomicBoolean closed;
    public final Ref.ObjectRef bitmap;
    public final core.ImageProxy image;

    public ScanCompleteListener(AtomicBoolean closed, Ref.ObjectRef bitmap, core.ImageProxy image, int kind) {
        this.closed = closed;
        this.bitmap = bitmap;
        this.image = image;
    }

    @Override
    public void onComplete(tasks.Task task) {
        MobileScanner.releaseFrame(closed, bitmap, image);
    }
}
