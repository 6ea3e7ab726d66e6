// Stand-in for kotlin-stdlib's Ref.IntRef: an int a lambda can change.
package util;

public class ValueRef {
    public int X;
}
