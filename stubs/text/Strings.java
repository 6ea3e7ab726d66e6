// Stand-in for kotlin-stdlib's string concatenation helper: the prefix followed by the value.
package text;

public final class Strings {
    public static String concat(int value, String prefix) {
        return prefix + value;
    }

    public static String concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) builder.append(part);
        return builder.toString();
    }
}
