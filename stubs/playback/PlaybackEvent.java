// Stand-in for an unresolved playback library's event: what a Dispatcher delivers.
package playback;

public class PlaybackEvent {
}
