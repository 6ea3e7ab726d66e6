// Stand-in for media3's Timeline.Period: a period's window index and start within that window.
package mediamodel;

public final class PeriodInfo {
    public Object uid;
    public int windowIndex;
    public long positionInWindowUs;
}
