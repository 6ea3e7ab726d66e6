// Stand-in for EmojiCompat's font-request config: holds the loader that fetches the emoji font.
package emoji;

public class FontResult {
    public final FontState loader;

    public FontResult(FontState loader) {
        this.loader = loader;
    }
}
