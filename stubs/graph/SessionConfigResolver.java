// Stand-in for camera-pipe's session config resolver: builds a config for an operating mode from the stream maps.
package graph;

import java.util.Map;

public interface SessionConfigResolver {
    Object resolve(int operatingMode, SessionConfig active, boolean flag, GraphScope scope, Object extra, Map streams, Map outputs);
}
