// Stand-in for kotlin-stdlib's Unit: the one value of a call that gives nothing back.
package kc;

public final class n_2 {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;
}
