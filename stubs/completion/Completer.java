// Stand-in for Play services' TaskCompletionSource: a task it completes once with a result.
package completion;

public class Completer extends tasks.CompletableTask {
}
