// Stand-in for AndroidX Lifecycle's LiveData: holds a value and tells observers each new one.
package androidx.lifecycle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LiveData {
    public final List<Observer> observers = new CopyOnWriteArrayList<>();
    public Object value;
    public boolean hasValue;

    // A new observer gets the current value at once, if there is one.
    public void observeForever(Observer observer) {
        observers.add(observer);
        if (hasValue) {
            observer.onChanged(value);
        }
    }

    public void setValue(Object newValue) {
        value = newValue;
        hasValue = true;
        for (Observer observer : observers) {
            observer.onChanged(newValue);
        }
    }

    // The value is set on the main thread.
    public void postValue(Object newValue) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> setValue(newValue));
    }
}
