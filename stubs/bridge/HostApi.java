// Stand-in for the webview plugin's pigeon registrar: the messenger, instance manager and codec of its calls.
package bridge;

import webview.InstanceManager;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

public class HostApi {
    public final BinaryMessenger messenger;
    public final InstanceManager instanceManager;
    public final MessageCodec codec;

    public HostApi(BinaryMessenger messenger, InstanceManager instanceManager, MessageCodec codec) {
        this.messenger = messenger;
        this.instanceManager = instanceManager;
        this.codec = codec;
    }

    public MessageCodec getCodec() {
        return codec;
    }
}
