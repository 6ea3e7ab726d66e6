// Stand-in for media3's track selection: what a PlayerHost applies.
package tracks;

public class TrackSelection {
}
