// Stand-in for a mutable value box of the bundled libraries (also used as a lock).
package holder;

public final class ValueHolder {
    public Object value;
}
