// Stand-in for media3's AudioRendererEventListener dispatch of "audio position advancing": passes the time to the listener.
package media;

import androidx.media3.exoplayer.audio.AudioRendererEventListener;

public final class PositionAdvancingTask implements Runnable {
    public final AudioRendererEventListener.EventDispatcher dispatcher;
    public final long playoutStartSystemTimeMs;

    public PositionAdvancingTask(AudioRendererEventListener.EventDispatcher dispatcher, long playoutStartSystemTimeMs) {
        this.dispatcher = dispatcher;
        this.playoutStartSystemTimeMs = playoutStartSystemTimeMs;
    }

    @Override
    public void run() {
        if (dispatcher.listener != null) {
            dispatcher.listener.accept(playoutStartSystemTimeMs);
        }
    }
}
