// Stand-in for media3's LoadEventInfo: facts about one load.
package source;

public final class LoadInfo {
    public final long bytesLoaded;

    public LoadInfo(long bytesLoaded) {
        this.bytesLoaded = bytesLoaded;
    }
}
