// Stand-in for the geocoding pigeon bridge's removeStrongReference callback: the identifier it was sent for.
package replies;

public final class ReplyHandler extends refs.StrongReference {
    public ReplyHandler(long identifier, int kind) {
        super(identifier);
    }
}
