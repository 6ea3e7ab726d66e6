// Stand-in for media3's analytics collector: holds the media period queue tracker's info.
package player;

import playback.Info;

public class PlayerHolder {
    public final Info info;

    public PlayerHolder(Info info) {
        this.info = info;
    }
}
