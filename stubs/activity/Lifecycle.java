// Stand-in for AndroidX Lifecycle's Lifecycle: the observers added to it.
package activity;

import androidx.lifecycle.LifecycleEventObserver;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Lifecycle {
    public final List<LifecycleEventObserver> observers = new CopyOnWriteArrayList<>();

    public void addObserver(LifecycleEventObserver observer) {
        observers.add(observer);
    }
}
