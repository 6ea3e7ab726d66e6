// Stand-in for Play services' TaskCompletionSource: completes its Task once, with a result or an exception.
package tasks;

public final class TaskResult {
    public final Task task = new Task();

    public void setResult(Object value) {
        if (!task.trySetResult(value)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    public void setException(Exception error) {
        if (!task.trySetException(error)) {
            throw new IllegalStateException("Task is already complete");
        }
    }
}
