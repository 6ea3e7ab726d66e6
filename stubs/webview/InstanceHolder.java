// Stand-in for the webview plugin's WebViewClient proxy API: holds the pigeon registrar.
package webview;

import bridge.HostApi;

public class InstanceHolder {
    public final HostApi api;

    public InstanceHolder(HostApi api) {
        this.api = api;
    }
}
