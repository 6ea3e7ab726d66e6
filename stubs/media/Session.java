// Stand-in for a media session's state: the current item and its playlist index (item may be null).
package media;

public class Session {
    public final MediaItem mediaItem;
    public final int index;

    public Session(MediaItem mediaItem, int index) {
        this.mediaItem = mediaItem;
        this.index = index;
    }

    public MediaItem getMediaItem() {
        return mediaItem;
    }

    public int getIndex() {
        return index;
    }
}
