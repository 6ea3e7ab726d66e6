// Stand-in for media3's FormatHolder: where a sample stream's read puts a new format.
package androidx.media3.exoplayer;

public final class FormatHolder {
}
