// Stand-in for Kotlin-stdlib's Result: a value, or a Failure.
package outcome;

public final class Outcome {
    public final Object value;

    public Outcome(Object value) {
        this.value = value;
    }
}
