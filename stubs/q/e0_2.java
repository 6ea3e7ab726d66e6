// Stand-in for camera-pipe's graph state: c, d stream maps, e availability, f active config, as state flows.
package q;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class e0_2 {
    public final MutableStateFlow c = StateFlowKt.MutableStateFlow(new java.util.HashMap<>());
    public final MutableStateFlow d = StateFlowKt.MutableStateFlow(new java.util.HashMap<>());
    public final MutableStateFlow e = StateFlowKt.MutableStateFlow(new l0.a2_2(false));
    public final MutableStateFlow f = StateFlowKt.MutableStateFlow(null);
}
