// Stand-in for media3's MediaItem: one playable item.
package media;

public class MediaItem {
}
