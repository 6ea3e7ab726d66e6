// Stand-in for a shipped library's stream entry: a resource released once.
package streams;

public final class StreamEntry {
    public final AutoCloseable resource;
    public boolean released;

    public StreamEntry(AutoCloseable resource) {
        this.resource = resource;
    }

    public void release() {
        if (released) return;
        released = true;
        try {
            resource.close();
        } catch (Exception failure) {
            throw new IllegalStateException(failure);
        }
    }
}
