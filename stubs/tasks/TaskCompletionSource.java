// Stand-in for Play services' TaskCompletionSource: completes its Task once, with a result or an exception.
package tasks;

public final class TaskCompletionSource {
    public final CompletableTask task = new CompletableTask();

    public void setResult(Object value) {
        task.setResult(value);
    }

    public void setException(Exception error) {
        task.setException(error);
    }
}
