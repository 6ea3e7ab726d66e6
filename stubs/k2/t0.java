// Stand-in for media3's Timeline: o() is the window count; a is the empty timeline.
package k2;

public abstract class t0 {
    public static final t0 a = new t0() {
        @Override
        public int o() {
            return 0;
        }
    };

    public abstract int o();
}
