// Stand-in for camera-pipe's graph state: the stream and output maps, the camera's availability and the active config, as state flows.
package graph;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class GraphState {
    public final MutableStateFlow streams = StateFlowKt.MutableStateFlow(new java.util.HashMap<>());
    public final MutableStateFlow outputs = StateFlowKt.MutableStateFlow(new java.util.HashMap<>());
    public final MutableStateFlow availability = StateFlowKt.MutableStateFlow(new CameraAvailability(false));
    public final MutableStateFlow activeConfig = StateFlowKt.MutableStateFlow(null);
}
