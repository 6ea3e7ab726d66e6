// Stand-in for media3's DefaultAudioSink: its current configuration and its listener (whose renderer is the audio renderer).
package androidx.media3.exoplayer.audio;

public final class DefaultAudioSink {
    public Object configuration;
    public MediaCodecAudioRenderer.AudioSinkListener listener;
}
