// Stand-in for camera-pipe's session config resolver: builds a config for an operating mode from the stream maps.
package v;

import java.util.Map;

public interface h_2 {
    Object a(int operatingMode, l0.b2_2 active, boolean flag, q.x_2 scope, Object extra, Map streams, Map outputs);
}
