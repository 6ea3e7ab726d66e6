// Stand-in for a media controller's player config: media items overridden by index.
package media;

import java.util.HashMap;
import java.util.Map;

public class Config {
    public static class Overrides {
        public final Map<Integer, MediaItem> items = new HashMap<>();
    }

    public final Overrides overrides = new Overrides();
}
