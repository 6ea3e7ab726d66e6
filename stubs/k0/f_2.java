// Stand-in for media3's SubtitleParser.Factory: the subtitle parsers sources use.
package k0;

public interface f_2 {
}
