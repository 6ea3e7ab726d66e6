// Stand-in for mobile_scanner's surface-result listener: kind 0 (the only one used) releases the surface once the camera is done with it.
package scanner;

import android.view.Surface;
import java.util.function.Consumer;

public final class SurfaceReleaseListener implements Consumer<Object> {
    public final Object target;

    public SurfaceReleaseListener(Object target, int kind) {
        this.target = target;
    }

    @Override
    public void accept(Object result) {
        ((Surface) target).release();
    }
}
