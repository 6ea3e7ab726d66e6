// Stand-in for kotlin-stdlib's StringsKt: d is endsWith, f is startsWith, each with ignoreCase.
package hd;

public final class o {
    public static boolean d(String text, String suffix, boolean ignoreCase) {
        return kotlin.text.StringsKt.endsWith(text, suffix, ignoreCase);
    }

    public static boolean f(String text, String prefix, boolean ignoreCase) {
        return kotlin.text.StringsKt.startsWith(text, prefix, ignoreCase);
    }
}
