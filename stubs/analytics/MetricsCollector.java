// Stand-in for media3's MediaMetricsListener: collects playback metrics from analytics events.
package analytics;

import player.PlaybackError;

public class MetricsCollector implements AnalyticsListener {
    public PlaybackError pendingError;
    public int droppedFrames;
    public int skippedFrames;
    public int loadDataType;
}
