// Stand-in for media3 RTSP's KeepAliveMonitor: sends OPTIONS every interval so the server keeps the session.
package rtsp;

import android.os.Handler;
import android.os.Looper;
import collect.ArrayMap;

public final class KeepAliveTask implements Runnable {
    public final SessionClient client;
    public final long intervalMs;
    /**
     * This stub falls back to the main looper when the current thread has none; media3's
     * keep-alive monitor requires the current thread's looper.
     */
    public final Handler handler = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
    public boolean scheduled;

    public KeepAliveTask(SessionClient client, long intervalMs) {
        this.client = client;
        this.intervalMs = intervalMs;
    }

    @Override
    public void run() {
        client.messageSender.send(client.messageSender.buildRequest(4, client.sessionId, ArrayMap.create(0, new Object[0], null), client.uri));
        handler.postDelayed(this, intervalMs);
    }
}
