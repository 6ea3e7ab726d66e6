// Stand-in for Flutter pigeon's result callback: receives a call's outcome (same shape as pigeon.ReplyCallback).
package bridge;

import pigeon.ReplyCallback;

public interface ResultCallback extends ReplyCallback {
}
