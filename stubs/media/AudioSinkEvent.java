// Stand-in for media3's audio sink configuration event: sink is the audio sink it belongs to.
package media;

import androidx.media3.exoplayer.audio.DefaultAudioSink;

public final class AudioSinkEvent {
    public final DefaultAudioSink sink;

    public AudioSinkEvent(DefaultAudioSink sink) {
        this.sink = sink;
    }
}
