// Stand-in for the webview plugin's WebViewClient proxy: forwards client callbacks to Dart through its pigeon API.
package webview;

import android.webkit.WebViewClient;

public class WebViewClientInstance extends WebViewClient {
    public final InstanceHolder instanceApi;

    public WebViewClientInstance(InstanceHolder instanceApi) {
        this.instanceApi = instanceApi;
    }
}
