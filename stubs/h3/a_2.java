// Stand-in for media3's BaseMediaSource: keeps its callers, enabled callers and event listener lists.
package h3;

import java.util.ArrayList;
import java.util.HashSet;

public abstract class a_2 {
    public final j0_2 Z = new j0_2();
    public final j0_2 e0 = new j0_2();
    public final ArrayList<r2.p0_2> callers = new ArrayList<>();
    public final HashSet<r2.p0_2> enabledCallers = new HashSet<>();
    public l3.g_2 transferListener;
    public s2.k_2 playerId;

    // prepareSource: the caller is added and enabled.
    public void m(r2.p0_2 caller, l3.g_2 transferListener, s2.k_2 playerId) {
        this.transferListener = transferListener;
        this.playerId = playerId;
        callers.add(caller);
        enabledCallers.add(caller);
    }

    // disable
    public void c(r2.p0_2 caller) {
        enabledCallers.remove(caller);
    }

    // releaseSource: once no caller is left, the player binding is dropped.
    public void r(r2.p0_2 caller) {
        callers.remove(caller);
        enabledCallers.remove(caller);
        if (callers.isEmpty()) {
            transferListener = null;
            playerId = null;
        }
    }

    // removeEventListener
    public void u(Object listener) {
        Z.c.removeIf(item -> ((i0_2) item).b == listener);
    }

    // removeDrmEventListener
    public void t(Object listener) {
        e0.c.removeIf(item -> ((w2.d_2) item).b == listener);
    }

    // releasePeriod
    public abstract void p(b0_2 period);
}
