// Stand-in for Play services' Task and TaskCompletionSource: completes once and tells its listeners.
package tasks;

import java.util.ArrayList;
import java.util.List;

public final class Task {
    public final List<CompleteListener> listeners = new ArrayList<>();
    public boolean complete;
    public Object result;
    public Exception exception;

    // Only the first result counts; a later call returns false and notifies no one.
    public boolean trySetResult(Object value) {
        List<CompleteListener> toNotify;
        synchronized (this) {
            if (complete) return false;
            complete = true;
            result = value;
            toNotify = new ArrayList<>(listeners);
        }
        for (CompleteListener listener : toNotify) listener.onComplete(this);
        return true;
    }

    public boolean trySetException(Exception error) {
        List<CompleteListener> toNotify;
        synchronized (this) {
            if (complete) return false;
            complete = true;
            exception = error;
            toNotify = new ArrayList<>(listeners);
        }
        for (CompleteListener listener : toNotify) listener.onComplete(this);
        return true;
    }
}
