// Stand-in for a webview pigeon API: a is its registrar, whose Y is the instance manager.
package hc;

public final class h_2 {
    public final a0.e_2 a;

    public h_2(a0.e_2 registrar) {
        this.a = registrar;
    }
}
