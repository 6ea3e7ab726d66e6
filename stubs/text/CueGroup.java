// Stand-in for media3's CueGroup: the subtitle cues shown at one time.
package text;

import java.util.List;

public final class CueGroup {
    public final List<Object> cues;
    public final long presentationTimeUs;

    public CueGroup(List<Object> cues, long presentationTimeUs) {
        this.cues = cues;
        this.presentationTimeUs = presentationTimeUs;
    }
}
