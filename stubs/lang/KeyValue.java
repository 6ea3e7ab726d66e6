// Stand-in for kotlin-stdlib's Pair under another name.
package lang;

public class KeyValue extends kc.g_2 {
    public KeyValue(Object first, Object second) {
        super(first, second);
    }
}
