// Stand-in for media3's MediaCodecAudioRenderer: positionAdvancing marks the audio position advancing, eventDispatcher dispatches its events; its AudioSinkListener's renderer is the renderer it belongs to.
package androidx.media3.exoplayer.audio;

public final class MediaCodecAudioRenderer {
    public boolean positionAdvancing;
    public final AudioRendererEventListener.EventDispatcher eventDispatcher;

    public MediaCodecAudioRenderer(AudioRendererEventListener.EventDispatcher eventDispatcher) {
        this.eventDispatcher = eventDispatcher;
    }

    /** What the audio sink tells its renderer through. */
    public static final class AudioSinkListener {
        public Object renderer;
    }
}
