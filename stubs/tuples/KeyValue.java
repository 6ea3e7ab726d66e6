// Stand-in for kotlin-stdlib's Pair under another name.
package tuples;

public class KeyValue extends kc.g_2 {
    public KeyValue(Object first, Object second) {
        super(first, second);
    }
}
