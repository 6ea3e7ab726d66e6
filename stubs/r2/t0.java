// Stand-in for media3's MediaSourceList.ForwardingEventListener: a holder's listener whose b.i is the list's event listener.
package r2;

public final class t0 {
    public final Outer b;

    public t0(app.call.CallSessionManager list, v0_2 holder) {
        this.b = new Outer(list);
    }

    // The enclosing list as the listener sees it: i is the list's event listener (the analytics collector).
    public static final class Outer {
        public final Object i;

        Outer(app.call.CallSessionManager list) {
            this.i = list.activeAccountId;
        }
    }
}
