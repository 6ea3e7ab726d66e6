// Stand-in for Kotlin-stdlib's Result.Failure: the error a failed result carries.
package outcome;

public final class Failure extends outcomes.Failure {
    public Failure(Throwable error) {
        super(error);
    }
}
