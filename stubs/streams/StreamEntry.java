// Stand-in for a shipped library's stream entry: a resource released once.
package streams;

public final class StreamEntry {
    public final AutoCloseable resource;
    public boolean released;

    public StreamEntry(AutoCloseable resource) {
        this.resource = resource;
    }

    public void release() throws Exception {
        if (released) return;
        released = true;
        resource.close();
    }
}
