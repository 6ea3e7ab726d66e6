// Stand-in for media3's AudioAttributes: how the audio is meant to be used.
package player;

public final class AudioSettings {
    public final int contentType;
    public final int usage;

    public AudioSettings(int contentType, int usage) {
        this.contentType = contentType;
        this.usage = usage;
    }
}
