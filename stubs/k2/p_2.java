// Stand-in for media3's Format: the format of a track's samples.
package k2;

public class p_2 {
}
