// Stand-in for CameraX's main-thread runnables under one name (a DisposeTask, so TaskRunnable kind 20 can run it): kind 4 unbinds every camera of a provider.
package app.camera;

import lifecycle.CameraProviderState;

public final class TaggedRunnable extends DisposeTask {
    public TaggedRunnable(Object target, int kind) {
        super(target, kind);
    }

    @Override
    public void run() {
        CameraProviderState provider = (CameraProviderState) target;
        synchronized (provider.lock) {
            provider.boundKeys.clear();
        }
    }
}
