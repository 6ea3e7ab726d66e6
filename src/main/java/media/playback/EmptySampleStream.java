package media.playback;

/**
 * Holds no state. Every call returns the same fixed values, whatever arguments it gets.
 */
public final class EmptySampleStream implements h3.e1_2 {
    @Override
    public boolean f() {
        return true;
    }

    @Override
    public void a() {
    }

    @Override
    public int j(
            r2.r_2 formatHolder, q2.e_2 buffer, int readFlags) {
        buffer.Y = 4;
        return -4;
    }

    @Override
    public int i(long positionUs) {
        return 0;
    }
}
