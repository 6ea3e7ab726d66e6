// Stand-in for a webview pigeon proxy instance the Dart side creates: knows the API it belongs to.
package hc;

public final class p_2 {
    public final h_2 api;

    public p_2(h_2 api) {
        this.api = api;
    }
}
