// Stand-in for the webview plugin's pigeon registrar: the messenger, instance manager and codec of its calls.
package bridge;

import webview.InstanceManager;

public class HostApi {
    public final ub.f_2 messenger;
    public final InstanceManager instanceManager;
    public final channels.Codec codec;

    public HostApi(ub.f_2 messenger, InstanceManager instanceManager, channels.Codec codec) {
        this.messenger = messenger;
        this.instanceManager = instanceManager;
        this.codec = codec;
    }

    public channels.Codec getCodec() {
        return codec;
    }
}
