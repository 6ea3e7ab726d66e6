// Stand-in for media3's MediaSourceList holder: one playlist item and its latest timeline.
package engine;

public final class SourceHolder {
    public mediamodel.MediaTimeline timeline;
}
