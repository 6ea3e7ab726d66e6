// Stand-in for media3's MediaItem: one playable item by id.
package media;

public class MediaItem {
    public final String mediaId;

    public MediaItem(String mediaId) {
        this.mediaId = mediaId;
    }
}
