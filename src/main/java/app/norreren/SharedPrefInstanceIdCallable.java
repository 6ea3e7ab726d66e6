/*
 * Wraps a SharedPrefManager so that its ML SDK instance id can be fetched through the Callable
 * interface.
 */
package app.norreren;

import com.google.mlkit.common.sdkinternal.SharedPrefManager;

import java.util.concurrent.Callable;

public final class SharedPrefInstanceIdCallable implements Callable {
    public final int kind;
    public final SharedPrefManager manager;

    public SharedPrefInstanceIdCallable(SharedPrefManager manager, int kind) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // Both branches make the same call, so kind has no effect on the result.
        switch (kind) {
            case 0:
                return this.manager.getMlSdkInstanceId();
            default:
                return this.manager.getMlSdkInstanceId();
        }
    }
}
