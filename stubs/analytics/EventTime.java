// Stand-in for media3's AnalyticsListener.EventTime: the moment an analytics event happened.
package analytics;

public class EventTime {
    public EventTime(long realtimeMs, media.playback.PeriodKey mediaPeriodId) {
    }
}
