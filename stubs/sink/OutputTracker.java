// Stand-in for a shipped library's output timer: time since the last reset, and the owner of the sink.
package sink;

public final class OutputTracker {
    public final Owner owner;
    public long elapsedTime;

    public OutputTracker(Owner owner) {
        this.owner = owner;
    }

    public static final class Owner {
        public final Object outputSink = new OutputSink();
    }
}
