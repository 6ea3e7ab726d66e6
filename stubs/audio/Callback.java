// Stand-in for media3's audio sink listener: told when an AudioTrack was released off-thread.
package audio;

public interface Callback {
    void onReleased();
}
