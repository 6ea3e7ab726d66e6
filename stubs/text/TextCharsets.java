// Stand-in for kotlin-stdlib's Charsets: DEFAULT is the UTF-8 that Kotlin's String(bytes) decodes with.
package text;

import java.nio.charset.Charset;

public final class TextCharsets {
    public static final Charset DEFAULT = kotlin.text.Charsets.UTF_8;
}
