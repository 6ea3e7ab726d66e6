// Stand-in for camera-pipe's camera availability value: whether the camera may be used now.
package l0;

public final class a2_2 {
    public final boolean available;

    public a2_2(boolean available) {
        this.available = available;
    }

    public boolean c() {
        return available;
    }
}
