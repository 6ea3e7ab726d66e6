// Stand-in for media3's MediaSourceList source caller: the caller a holder's source is prepared, enabled and released for.
package r2;

public final class p0_2 {
    public p0_2(app.call.CallSessionManager list) {
    }
}
