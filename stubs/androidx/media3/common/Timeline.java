// Stand-in for media3's Timeline: getWindowCount() is the window count; EMPTY is the empty timeline.
package androidx.media3.common;

public abstract class Timeline {
    public static final Timeline EMPTY = new Timeline() {
        @Override
        public int getWindowCount() {
            return 0;
        }
    };

    public abstract int getWindowCount();
}
