// Stand-in for camera-pipe's active session config: its operating mode id.
package graph;

public final class SessionConfig {
    public final int operatingMode;

    public SessionConfig(int operatingMode) {
        this.operatingMode = operatingMode;
    }
}
