// Stand-in for AndroidX's CallbackToFutureAdapter.Completer: completes the future it belongs to.
package concurrent;

import async.ResultFuture;

public class Completer extends ResultFuture {
}
