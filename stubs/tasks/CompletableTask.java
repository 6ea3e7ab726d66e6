// Stand-in for Play services' Task implementation: completes once with a result or an exception, then runs each listener on its executor, in the order added.
package tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class CompletableTask extends Task {
    private final List<Runnable> listeners = new ArrayList<>();
    public boolean complete;
    public Object result;
    public Exception exception;

    public void setResult(Object value) {
        if (!trySetResult(value)) throw new IllegalStateException("Task is already complete");
    }

    public void setException(Exception e) {
        if (!trySetException(e)) throw new IllegalStateException("Task is already complete");
    }

    public boolean trySetResult(Object value) {
        return finish(value, null);
    }

    public boolean trySetException(Exception e) {
        return finish(null, e);
    }

    // Only the first outcome counts; a later one returns false and runs no listener.
    private boolean finish(Object value, Exception e) {
        List<Runnable> toRun;
        synchronized (this) {
            if (complete) return false;
            complete = true;
            result = value;
            exception = e;
            toRun = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Runnable listener : toRun) {
            listener.run();
        }
        return true;
    }

    // A listener added after completion is dispatched at once.
    private void add(Executor executor, Runnable call) {
        Runnable dispatch = () -> executor.execute(call);
        synchronized (this) {
            if (!complete) {
                listeners.add(dispatch);
                return;
            }
        }
        dispatch.run();
    }

    public void addOnSuccessListener(Executor executor, OnSuccessListener listener) {
        add(executor, () -> {
            if (exception == null) {
                listener.onSuccess(result);
            }
        });
    }

    public void addOnFailureListener(Executor executor, OnFailureListener listener) {
        add(executor, () -> {
            if (exception != null) {
                listener.onFailure(exception);
            }
        });
    }

    public void addOnCompleteListener(Executor executor, OnCompleteListener listener) {
        add(executor, () -> listener.onComplete(this));
    }
}
