// Stand-in for AndroidX Lifecycle's LifecycleEventObserver: told each lifecycle event.
package androidx.lifecycle;

public interface LifecycleEventObserver {
    void onStateChanged(Object source, Object event);
}
