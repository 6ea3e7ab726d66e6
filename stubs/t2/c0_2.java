// Stand-in for media3's audio sink configuration event: b is the sink session it belongs to.
package t2;

public final class c0_2 {
    public final h0_2 b;

    public c0_2(h0_2 session) {
        this.b = session;
    }
}
