// Stand-in for kotlin-stdlib's shortened require helper: throws IllegalArgumentException with the message.
package a9;

public final class c_2 {
    public static void f(String message) {
        throw new IllegalArgumentException(message);
    }
}
