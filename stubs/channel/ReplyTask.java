// Stand-in for a plugin's posted reply: the method result a value is posted to.
package channel;

import io.flutter.plugin.common.MethodChannel;

public final class ReplyTask {
    public final MethodChannel.Result result;

    public ReplyTask(MethodChannel.Result result) {
        this.result = result;
    }
}
