// Stand-in for media3's AnalyticsListener.EventTime: the moment an analytics event happened.
package analytics;

public class EventTime {
    public final long realtimeMs;
    public media.playback.PeriodKey mediaPeriodId;

    public EventTime(long realtimeMs) {
        this.realtimeMs = realtimeMs;
    }

    public EventTime(long realtimeMs, media.playback.PeriodKey mediaPeriodId) {
        this.realtimeMs = realtimeMs;
        this.mediaPeriodId = mediaPeriodId;
    }
}
