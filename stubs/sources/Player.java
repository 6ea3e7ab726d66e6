// Stand-in for media3's MediaPeriodId: identifies one period in the media queue.
package sources;

public class Player {
    public final Object periodUid;

    public Player(Object periodUid) {
        this.periodUid = periodUid;
    }
}
