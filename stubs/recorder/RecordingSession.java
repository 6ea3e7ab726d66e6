// Stand-in for the record plugin's recording session: microphone, encoder and command queue of one recording.
package recorder;

import android.os.Handler;
import android.os.Looper;

import audio.Recorder;

import encoding.Encoder;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;

import source.AudioSource;
import io.flutter.plugin.common.MethodChannel;

public class RecordingSession {
    public final AudioSource audioSource;
    public final Encoder encoder;
    public final LinkedBlockingQueue<Command> commands = new LinkedBlockingQueue<>();
    public final Recorder listener;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public volatile Thread thread;
    public volatile boolean cancelled;
    public boolean finished;

    public RecordingSession(AudioSource audioSource, Encoder encoder, Recorder listener) {
        this.audioSource = audioSource;
        this.encoder = encoder;
        this.listener = listener;
    }

    public void post(Runnable action) {
        handler.post(action);
    }

    /** Frees the microphone and the output once, then answers result (the file path, or the error) and runs callback. */
    public void finish(MethodChannel.Result result, Throwable error, Runnable callback) {
        synchronized (this) {
            if (!finished) {
                finished = true;
                audioSource.release();
                try {
                    encoder.close();
                } catch (IOException e) {
                    if (error == null) error = e;
                }
                // A cancelled recording leaves no file behind.
                if (cancelled) new File(encoder.path).delete();
                listener.sessionFinished(this);
            }
        }
        if (result != null) {
            if (error != null) result.error("record", String.valueOf(error.getMessage()), null);
            else result.success(cancelled ? null : encoder.path);
        }
        if (callback != null) callback.run();
    }
}
