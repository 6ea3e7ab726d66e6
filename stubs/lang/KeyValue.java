// Stand-in for kotlin-stdlib's Pair under another name.
package lang;

public class KeyValue {
    public final Object X;
    public final Object Y;

    public KeyValue(Object first, Object second) {
        this.X = first;
        this.Y = second;
    }
}
