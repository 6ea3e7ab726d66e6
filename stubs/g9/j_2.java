// Stand-in for the webview pigeon's strong-reference release: Y is the identifier whose Dart reference is dropped.
package g9;

public final class j_2 {
    public long Y;
}
