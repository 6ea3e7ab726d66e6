// Stand-in for media3's Tracks: the track groups of the current item.
package player;

public final class Tracks {
}
