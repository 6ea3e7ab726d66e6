// Stand-in for CameraX's CameraRepository: cameras by id, the ones being released, the deinit future and its completer, under lock a.
package l0;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class m0 {
    public final Object a = new Object();
    public final Map<String, e0_2> b = new LinkedHashMap<>();
    public final Set<e0_2> c = new HashSet<>();
    public c8.b_2 d;
    public e1.i e;
}
