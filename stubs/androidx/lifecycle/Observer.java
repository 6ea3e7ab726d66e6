// Stand-in for AndroidX Lifecycle's Observer: told each value a LiveData takes.
package androidx.lifecycle;

public interface Observer {
    void onChanged(Object value);
}
