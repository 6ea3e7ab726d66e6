// Stand-in for a media controller's playlist view: shows the config's item overrides once they changed.
package media;

import java.util.HashMap;
import java.util.Map;

public class Presenter {
    public final Config config = new Config();
    public boolean changed;
    public final Map<Integer, MediaItem> shown = new HashMap<>();

    public void refresh() {
        if (!changed) return;
        shown.clear();
        shown.putAll(config.overrides.items);
        changed = false;
    }
}
