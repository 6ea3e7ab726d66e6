// Stand-in for CameraX's main-thread runnables under one name; kind 4 unbinds every camera of a provider.
package app.camera;

import lifecycle.CameraProviderState;

public final class TaggedRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public TaggedRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        CameraProviderState provider = (CameraProviderState) target;
        synchronized (provider.lock) {
            provider.boundKeys.clear();
        }
    }
}
