// Stand-in for CallbackToFutureAdapter's Completer under another name: the resolve.Completer it is.
package futures;

public class Task extends resolve.Completer {
}
