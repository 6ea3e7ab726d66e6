// Stand-in for the record plugin's per-recorder holder: the worker thread, the recorder, and the config-change writer.
package recorder;

import android.os.Handler;
import android.os.HandlerThread;

import audio.Recorder;

import listeners.Writer;
import io.flutter.plugin.common.MethodChannel;

/**
 * Starts a HandlerThread on construction whose Handler the recorder uses; sendError replies with
 * code record.
 */
public final class RecorderHolder {
    public final Worker worker = new Worker();
    public final Recorder recorder = new Recorder(worker.handler, this);
    public final Writer configWriter = new Writer("config");

    public static void sendError(MethodChannel.Result reply, Exception error) {
        reply.error("record", error.getMessage(), null);
    }

    public static final class Worker {
        public final HandlerThread thread = new HandlerThread("Recorder");
        public final Handler handler;

        Worker() {
            thread.start();
            handler = new Handler(thread.getLooper());
        }
    }
}
