// Stand-in for media3's track selector host: keeps the track selection applied last.
package player;

import tracks.TrackSelection;

public class PlayerHost {
    public TrackSelection selection;

    public void applySelection(TrackSelection selection) {
        this.selection = selection;
    }
}
