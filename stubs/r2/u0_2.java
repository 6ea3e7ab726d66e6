// Stand-in for media3's MediaSourceList.MediaSourceAndListener: a holder's source with its caller and event listener.
package r2;

public final class u0_2 {
    public final h3.a_2 a;
    public final p0_2 b;
    public final t0 c;

    public u0_2(h3.a_2 source, p0_2 caller, t0 eventListener) {
        this.a = source;
        this.b = caller;
        this.c = eventListener;
    }
}
