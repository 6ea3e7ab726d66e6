// Stand-in for kotlin-stdlib's Pair under another name.
package tuples;

public class Pair extends kc.g_2 {
    public Pair(Object first, Object second) {
        super(first, second);
    }
}
