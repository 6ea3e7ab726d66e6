// Stand-in for media3's DefaultAudioSink statics: the shared release executor and how many releases are pending.
package output;

import java.util.concurrent.ExecutorService;

public final class AudioOutput {
    public static final Object releaseLock = new Object();
    public static int pendingReleases;
    public static ExecutorService releaseExecutor;
}
