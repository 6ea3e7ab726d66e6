// Stand-in for Play services' TaskCompletionSource: completes once with a result.
package completion;

public class Completer {
    public Object result;
    public boolean complete;

    public synchronized void setResult(Object value) {
        if (complete) throw new IllegalStateException("Task is already complete");
        result = value;
        complete = true;
    }
}
