// Stand-in for media3's PlaybackInfoUpdate: new playback info plus the operations it acknowledges.
package engine;

public final class InfoUpdate {
    public final PlaybackSnapshot newSnapshot;
    public final int operationAcks;
    public final boolean hasDiscontinuity;
    public final int discontinuityReason;

    public InfoUpdate(PlaybackSnapshot newSnapshot, int operationAcks, boolean hasDiscontinuity, int discontinuityReason) {
        this.newSnapshot = newSnapshot;
        this.operationAcks = operationAcks;
        this.hasDiscontinuity = hasDiscontinuity;
        this.discontinuityReason = discontinuityReason;
    }
}
