// Stand-in for a webview pigeon proxy instance the Dart side creates: knows the API it belongs to.
package webview;

public final class ProxyInstance {
    public final PigeonApi api;

    public ProxyInstance(PigeonApi api) {
        this.api = api;
    }
}
