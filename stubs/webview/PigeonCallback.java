// Stand-in for the webview plugin's pigeon reply decoder: turns Dart's reply into success or a pigeon.ChannelError.
package webview;

import java.util.List;

import bridge.ResultHolder;
import io.flutter.plugin.common.BasicMessageChannel;

public class PigeonCallback implements BasicMessageChannel.Reply {
    public final ResultHolder result;
    // 6: onReceivedClientCertRequest, 7: requestLoading.
    public final int kind;

    public PigeonCallback(ResultHolder result, int kind) {
        this.result = result;
        this.kind = kind;
    }

    // A reply of [code, message, details] is an error, [null] a success, and no reply a channel error.
    @Override
    public void handleReply(Object reply) {
        if (!(reply instanceof List)) {
            String channel = "dev.flutter.pigeon.webview_flutter_android.WebViewClient."
                    + (kind == 6 ? "onReceivedClientCertRequest" : "requestLoading");
            result.accept(new pigeon.ChannelError("channel-error", "Unable to establish connection on channel: '" + channel + "'.", ""));
            return;
        }
        List<?> list = (List<?>) reply;
        result.accept(list.size() > 1 ? new pigeon.ChannelError((String) list.get(0), (String) list.get(1), list.get(2)) : null);
    }
}
