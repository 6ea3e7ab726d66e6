// Stand-in for media3's MediaMetricsListener reporting side: passes metrics events to the platform PlaybackSession.
package analytics;

import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackSession;
import android.media.metrics.TrackChangeEvent;

public class MetricsHandler extends MetricsCollector {
    public final PlaybackSession session;

    public MetricsHandler(PlaybackSession session) {
        this.session = session;
    }

    public static void reportTrackChange(MetricsHandler handler, TrackChangeEvent event) {
        handler.session.reportTrackChangeEvent(event);
    }

    public static void reportNetwork(MetricsHandler handler, NetworkEvent event) {
        handler.session.reportNetworkEvent(event);
    }

    public static void reportError(MetricsHandler handler, PlaybackErrorEvent event) {
        handler.session.reportPlaybackErrorEvent(event);
    }
}
