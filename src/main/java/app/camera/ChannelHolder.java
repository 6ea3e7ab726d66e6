package app.camera;

import sources.Player;
import timeline.Factory;
import timeline.Options;
import com.google.common.collect.ImmutableList;

/**
 * Holds a channel the activity detaches in onDestroy (the network-state event channel). The media
 * queue tracker of the player's analytics uses the same holder for its queue: the items, the head
 * and initial periods, the current one and the last player state it saw.
 */
public final class ChannelHolder {
    public final Object channel;
    public ImmutableList items = ImmutableList.of();
    public Player head;
    public Player initial;
    public Player current;
    public Options options = new Options();
    public Object state;

    public ChannelHolder(Object channel) {
        this.channel = channel;
    }

    /** The queued period that is the head's; null when the queue does not hold it. */
    public static Player resolve(Factory player, ImmutableList items, Player head, Options options) {
        if (head == null) return null;
        for (Object item : items) {
            if (java.util.Objects.equals(((Player) item).periodUid, head.periodUid)) return (Player) item;
        }
        return null;
    }

    public void update(Object state) {
        this.state = state;
    }
}
