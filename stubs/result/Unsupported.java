// Stand-in for CameraX's resolution result Unsupported: no candidate group works.
package result;

public final class Unsupported implements ResolutionResult {
    public static final Unsupported INSTANCE = new Unsupported();
}
