// Stand-in for the geocoding pigeon bridge's instance manager: tracks instances by id and cleans up collected ones.
package references;

import android.os.Handler;
import android.os.Looper;

import geocoding.InstanceReference;

import java.lang.ref.ReferenceQueue;
import java.util.HashMap;

import listeners.FinalizationListener;

/**
 * Tracks instances strongly and weakly by id; construction schedules cleanupTask on the main
 * looper after cleanupDelay milliseconds.
 */
public final class InstanceManager {
    public final ReferenceQueue<Object> referenceQueue = new ReferenceQueue<>();
    public final HashMap<InstanceReference, Long> referenceIds = new HashMap<>();
    public final HashMap<Long, Object> strongInstances = new HashMap<>();
    public final HashMap<Long, InstanceReference> weakInstances = new HashMap<>();
    public final Object finalizationListener;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Object cleanupTask = new app.dispatch2.DispatchTask(this, 11);
    public final long cleanupDelay;
    public boolean closed;

    public InstanceManager(FinalizationListener finalizationListener, long cleanupDelay) {
        this.finalizationListener = finalizationListener;
        this.cleanupDelay = cleanupDelay;
        handler.postDelayed((Runnable) cleanupTask, cleanupDelay);
    }
}
