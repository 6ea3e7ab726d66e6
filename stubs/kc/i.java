// Stand-in for kotlin-stdlib's Result box: a value, or a kc.h_2 failure.
package kc;

public final class i {
    public final Object X;

    public i(Object value) {
        this.X = value;
    }
}
