// Stand-in for camera-pipe's active session config: h is its operating mode id.
package l0;

public final class b2_2 {
    public final int h;

    public b2_2(int operatingMode) {
        this.h = operatingMode;
    }
}
