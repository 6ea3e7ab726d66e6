// Stand-in for kotlin-stdlib's Ref.ObjectRef: a value a lambda can change.
package zc;

public final class p_2 {
    public Object X;
}
