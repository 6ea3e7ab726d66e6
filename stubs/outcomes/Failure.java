// Stand-in for kotlin-stdlib's Result.Failure: the failed outcome's error.
package outcomes;

public class Failure implements Outcome {
    public final Throwable error;

    public Failure(Throwable error) {
        this.error = error;
    }
}
