// Stand-in for kotlin-stdlib's isBlank: null-safe whitespace check, handed on to kotlin.
package text;

public final class BlankChecks {
    public static boolean isBlank(CharSequence text) {
        return text == null || kotlin.text.StringsKt.isBlank(text);
    }
}
