// Stand-in for media3's ExoPlayerImpl log tag.
package player;

public final class PlayerLog {
    public static final String tag = "ExoPlayerImpl";
}
