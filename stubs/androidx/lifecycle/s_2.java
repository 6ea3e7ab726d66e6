// Stand-in for AndroidX Lifecycle's LifecycleEventObserver under its shortened name: told each lifecycle event.
package androidx.lifecycle;

public interface s_2 {
    void onStateChanged(Object source, Object event);
}
