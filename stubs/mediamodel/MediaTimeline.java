// Stand-in for media3's Timeline: one period a window, each with its offset in the window.
package mediamodel;

public class MediaTimeline {
    public final Object[] periodUids;
    public final long[] positionsInWindowUs;

    public MediaTimeline(Object[] periodUids, long[] positionsInWindowUs) {
        this.periodUids = periodUids;
        this.positionsInWindowUs = positionsInWindowUs;
    }

    public boolean isEmpty() {
        return periodUids.length == 0;
    }

    public PeriodInfo getPeriod(Object uid, PeriodInfo out) {
        for (int i = 0; i < periodUids.length; i++) {
            if (periodUids[i].equals(uid)) {
                out.uid = uid;
                // Window index equals period index here, as one window per period, while media3
                // reads it from each period's data.
                out.windowIndex = i;
                out.positionInWindowUs = positionsInWindowUs[i];
                return out;
            }
        }
        throw new IllegalArgumentException("Unknown period " + uid);
    }
}
