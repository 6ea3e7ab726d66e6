// Stand-in for kotlin-stdlib's StringsKt: q takes the first n characters, k tells blank strings.
package hd;

public final class g_2 {
    public static String q(int n, String text) {
        return kotlin.text.StringsKt.take(text, n);
    }

    public static boolean k(CharSequence text) {
        return kotlin.text.StringsKt.isBlank(text);
    }
}
