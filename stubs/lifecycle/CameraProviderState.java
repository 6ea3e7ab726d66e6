// Stand-in for CameraX's ProcessCameraProvider state: its CameraX, context, futures and cameras, under one lock.
package lifecycle;

import android.content.Context;
import async.ResultFuture;
import core.CameraRuntime;
import java.util.HashMap;
import java.util.HashSet;

public final class CameraProviderState {
    public final Object lock = new Object();
    public CameraRuntime runtime;
    public Context context;
    public ResultFuture initFuture;
    public ResultFuture shutdownFuture;
    public final HashMap cameraMap = new HashMap();
    public final HashSet boundKeys = new HashSet();

    public void update(CameraRuntime runtime, Context context) {
        this.runtime = runtime;
        this.context = context;
    }
}
