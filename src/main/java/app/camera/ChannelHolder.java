package app.camera;

/** Holds a channel the activity detaches in onDestroy (the network-state event channel). */
public final class ChannelHolder {
    public final Object channel;

    public ChannelHolder(Object channel) {
        this.channel = channel;
    }
}
