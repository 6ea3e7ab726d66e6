// Stand-in for CameraX's preview surface request as the Flutter bridge keeps it: the surface and its completer.
package core;

import android.view.Surface;
import async.ResultFuture;

public final class SurfaceSession {
    public Surface surface;
    public final ResultFuture completer = new ResultFuture();

    public void release() {
        if (surface != null) {
            surface.release();
            surface = null;
        }
    }
}
