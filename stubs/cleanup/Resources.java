// Stand-in for a shipped library's resource helper: closes a closable resource, ignores anything else.
package cleanup;

public final class Resources {
    public static void release(Object resource) throws Exception {
        if (resource instanceof AutoCloseable) ((AutoCloseable) resource).close();
    }
}
