// Stand-in for media3's SubtitleParser: its Factory gives the subtitle parsers sources use.
package androidx.media3.extractor.text;

public interface SubtitleParser {
    interface Factory {
    }
}
