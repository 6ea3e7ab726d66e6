// Stand-in for R8's string-building outlines: joins the parts into one string.
package o0;

public final class c_2 {
    public static String i(String first, Object second, String third, String fourth) {
        return first + second + third + fourth;
    }

    public static String c(int value, String prefix) {
        return prefix + value;
    }
}
