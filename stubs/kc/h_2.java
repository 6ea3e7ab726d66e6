// Stand-in for kotlin-stdlib's Result.Failure: the throwable a failed Result holds.
package kc;

public final class h_2 {
    public final Throwable X;

    public h_2(Throwable exception) {
        this.X = exception;
    }
}
