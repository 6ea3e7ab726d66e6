// Stand-in for kotlin-stdlib's Pair: two values, the key and value of a map entry.
package kc;

public class g_2 {
    public final Object X;
    public final Object Y;

    public g_2(Object first, Object second) {
        this.X = first;
        this.Y = second;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof g_2 && java.util.Objects.equals(X, ((g_2) other).X) && java.util.Objects.equals(Y, ((g_2) other).Y);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(X, Y);
    }
}
