// Stand-in for media3's analytics collector state: the period queue tracker and the player it reads.
package playback;

import app.camera.ChannelHolder;
import timeline.Factory;

public class Info {
    public final ChannelHolder channel;
    public Factory factory;

    public Info(ChannelHolder channel) {
        this.channel = channel;
    }
}
