// Stand-in for media3's CueGroup: the subtitle cues shown at one time.
package text;

public final class CueGroup {
}
