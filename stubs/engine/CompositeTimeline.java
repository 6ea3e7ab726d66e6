// Stand-in for media3's playlist timeline: the child timelines' periods one after another.
package engine;

import mediamodel.MediaTimeline;

public final class CompositeTimeline extends MediaTimeline {
    public final MediaTimeline[] timelines;

    public CompositeTimeline(MediaTimeline... timelines) {
        super(uids(timelines), positions(timelines));
        this.timelines = timelines;
    }

    private static Object[] uids(MediaTimeline[] children) {
        java.util.ArrayList<Object> all = new java.util.ArrayList<>();
        for (MediaTimeline child : children) {
            // Child uids are copied as is; media3 pairs each with its child's uid.
            all.addAll(java.util.Arrays.asList(child.periodUids));
        }
        return all.toArray();
    }

    private static long[] positions(MediaTimeline[] children) {
        return java.util.Arrays.stream(children).flatMapToLong(c -> java.util.Arrays.stream(c.positionsInWindowUs)).toArray();
    }
}
