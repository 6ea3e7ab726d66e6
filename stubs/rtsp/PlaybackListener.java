// Stand-in for media3 RTSP's PlaybackEventListener: told when PLAY succeeded, with the start and the RTP-Info tracks.
package rtsp;

import java.util.List;

public interface PlaybackListener {
    void onPlaybackStarted(long startPositionUs, List tracks);
}
