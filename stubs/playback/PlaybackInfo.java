// Stand-in for media3's PlaybackInfo: the static metadata of the playing item.
package playback;

import player.Metadata;

public final class PlaybackInfo {
    public final Metadata metadata;

    public PlaybackInfo(Metadata metadata) {
        this.metadata = metadata;
    }
}
