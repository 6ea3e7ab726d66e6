// Stand-in for media3's Player.Listener: player events, each ignored unless overridden.
package player;

import java.util.List;
import text.CueGroup;

public interface PlayerListener {
    default void onPlayerErrorChanged(PlaybackError error) {
    }

    default void onMetadata(Metadata metadata) {
    }

    default void onAudioSettings(AudioSettings audioSettings) {
    }

    default void onCueGroup(CueGroup cueGroup) {
    }

    default void onTracks(Tracks tracks) {
    }

    default void onCueList(List<?> cues) {
    }
}
