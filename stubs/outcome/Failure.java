// Stand-in for Kotlin-stdlib's Result.Failure: the error a failed result carries.
package outcome;

public final class Failure {
    public final Throwable error;

    public Failure(Throwable error) {
        this.error = error;
    }
}
