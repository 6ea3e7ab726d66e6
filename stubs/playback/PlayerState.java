// Stand-in for media3's player state update: carries the new playback info.
package playback;

public final class PlayerState {
    public final PlaybackInfo info;

    public PlayerState(PlaybackInfo info) {
        this.info = info;
    }
}
