// Stand-in for media3's Metadata: timed metadata entries.
package player;

import java.util.List;

public final class Metadata {
    public final List<Object> entries;

    public Metadata(List<Object> entries) {
        this.entries = entries;
    }
}
