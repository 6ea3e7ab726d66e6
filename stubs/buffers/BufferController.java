// Stand-in for a shipped library's buffer controller: a stream controller that can also be closed.
package buffers;

public final class BufferController extends streams.StreamController {
    public volatile boolean closed;
}
