// Stand-in for media3's Format: the format of a track's samples.
package androidx.media3.common;

public class Format {
}
