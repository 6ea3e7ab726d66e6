// Stand-in for the webview pigeon's reply callback: gets the call's Result.
package hc;

public interface f_2 {
    void a(Object result);
}
