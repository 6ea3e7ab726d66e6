// Stand-in for a webview pigeon API: a is its registrar, whose Y is the instance manager.
package hc;

public final class h_2 {
    public final holder.ValueHolder a;

    public h_2(holder.ValueHolder registrar) {
        this.a = registrar;
    }
}
