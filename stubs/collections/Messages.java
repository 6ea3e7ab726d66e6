// Stand-in for kotlin-stdlib's mapOf(pairs) under another name.
package collections;

public final class Messages extends Maps {
}
