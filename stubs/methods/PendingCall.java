// Stand-in for a plugin's pending method call: the result it still owes.
package methods;

import io.flutter.plugin.common.MethodChannel;

public final class PendingCall {
    public final MethodChannel.Result result;

    public PendingCall(MethodChannel.Result result) {
        this.result = result;
    }
}
