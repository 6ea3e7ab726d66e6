// Stand-in for R8's string-building outline: joins four parts into one string.
package q;

public final class u_2 {
    public static String k(String first, String second, String third, String fourth) {
        return first + second + third + fourth;
    }
}
