// Stand-in for media3's Player: its current timeline.
package player;

import timeline.Factory;

public class PlayerController implements Factory {
    public Object state;

    public Object getState() {
        return state;
    }
}
