// Stand-in for a shipped library's output sink: a reset flag its writer checks before the next write.
package sink;

public final class OutputSink {
    public volatile boolean resetRequested;
}
