// Stand-in for media3's player constants: the log tag.
package util;

public final class Constants {
    public static final String TAG = "ExoPlayerImpl";
}
