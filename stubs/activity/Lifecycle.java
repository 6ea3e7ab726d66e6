// Stand-in for AndroidX Lifecycle's Lifecycle: the observers added to it.
package activity;

import androidx.lifecycle.s_2;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Lifecycle {
    public final List<s_2> observers = new CopyOnWriteArrayList<>();

    public void addObserver(s_2 observer) {
        observers.add(observer);
    }
}
