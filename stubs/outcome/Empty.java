// Stand-in for Kotlin-stdlib's Unit: the one value of a call that returns nothing.
package outcome;

public final class Empty {
    public static final Empty INSTANCE = new Empty();

    private Empty() {
    }
}
