// Stand-in for a shipped library's closable stream: closes its source once.
package streams;

import java.io.Closeable;
import java.io.IOException;

public final class ClosableStream {
    public final Closeable source;
    public boolean closed;

    public ClosableStream(Closeable source) {
        this.source = source;
    }

    public void close() throws IOException {
        if (closed) return;
        closed = true;
        source.close();
    }
}
