// Stand-in for AndroidX Lifecycle's Lifecycle: the observers told each event, e.g. "ON_START".
package activity;

import androidx.lifecycle.s_2;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Lifecycle {
    public final List<s_2> observers = new CopyOnWriteArrayList<>();

    public void addObserver(s_2 observer) {
        observers.add(observer);
    }

    public void handleEvent(Object source, String event) {
        for (s_2 observer : observers) observer.onStateChanged(source, event);
    }
}
