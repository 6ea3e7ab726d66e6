// Stand-in for kotlin-stdlib's toIntOrNull/toLongOrNull: decimal parse, null when not a number, handed on to kotlin.
package text;

public final class NumberParsing {
    public static Integer parseIntOrNull(String text) {
        return kotlin.text.StringsKt.toIntOrNull(text);
    }

    public static Long parseLongOrNull(String text) {
        return kotlin.text.StringsKt.toLongOrNull(text);
    }
}
