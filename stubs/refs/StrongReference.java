// Stand-in for Flutter pigeon's removeStrongReference request: the identifier Dart should release.
package refs;

public class StrongReference {
    public final long identifier;

    public StrongReference(long identifier) {
        this.identifier = identifier;
    }
}
