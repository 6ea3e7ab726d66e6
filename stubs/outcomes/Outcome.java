// Stand-in for kotlin-stdlib's Result as the record plugin passes it: success or failure.
package outcomes;

public interface Outcome {
}
