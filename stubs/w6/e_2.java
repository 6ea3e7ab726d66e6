// Stand-in for the player host of a media session: n0 is the handler its work runs on, k0 maps each controller key to its session.
package w6;

import java.util.HashMap;
import java.util.Map;

public final class e_2 {
    public final android.os.Handler n0;
    public final Map<b_2, k_2> k0 = new HashMap<>();

    public e_2(android.os.Handler handler) {
        this.n0 = handler;
    }
}
