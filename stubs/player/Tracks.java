// Stand-in for media3's Tracks: the track groups of the current item.
package player;

import java.util.List;

public final class Tracks {
    public final List<Object> groups;

    public Tracks(List<Object> groups) {
        this.groups = groups;
    }
}
