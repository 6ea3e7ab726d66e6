// Stand-in for kotlin-stdlib's StringsKt.toIntOrNull: the decimal value, or null when the text is no int.
package hd;

public final class n_2 {
    public static Integer b(String text) {
        return kotlin.text.StringsKt.toIntOrNull(text);
    }
}
