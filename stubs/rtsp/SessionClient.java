// Stand-in for media3 RTSP's RtspClient: the session state that reply handling reads and moves on.
package rtsp;

import android.net.Uri;
import android.util.SparseArray;
import app.camera.Exchange;
import collect.ArrayMap;
import java.util.ArrayDeque;

public final class SessionClient {
    public final Exchange messageSender;
    public final SparseArray pendingRequests = new SparseArray();
    public final String userAgent;
    public final MessageSender writer;
    public final ErrorListener errorListener;
    public final PlaybackListener playbackListener;
    /** Track URIs still waiting for their SETUP. */
    public final ArrayDeque<Uri> pendingSetups = new ArrayDeque<>();
    public Uri uri;
    public UserInfo userInfo;
    public AuthInfo authInfo;
    public boolean authAttempted;
    public String sessionId;
    public long timeoutMs = 60000;
    public long seekPosition = TimingRange.UNSET;
    /** -1 closed, 0 init, 1 ready (set up), 2 playing. */
    public int state;
    public KeepAliveTask keepAlive;
    int tracksSetUp;

    public SessionClient(Uri uri, String userAgent, MessageSender writer, ErrorListener errorListener, PlaybackListener playbackListener) {
        this.uri = uri;
        this.userInfo = MessageUtil.parseUserInfo(uri);
        this.userAgent = userAgent;
        this.writer = writer;
        this.errorListener = errorListener;
        this.playbackListener = playbackListener;
        this.messageSender = new Exchange(this);
    }

    /** SETUP for the next track, interleaved on this connection (track n on channels 2n and 2n+1); PLAY once none is left. */
    public void continueSetup() {
        Uri track = pendingSetups.poll();
        if (track == null) {
            messageSender.send(messageSender.buildRequest(6, sessionId, ArrayMap.create(1, new Object[]{"Range", "npt=0.000-"}, null), uri));
            return;
        }
        int channel = 2 * tracksSetUp++;
        String transport = "RTP/AVP/TCP;unicast;interleaved=" + channel + "-" + (channel + 1);
        messageSender.send(messageSender.buildRequest(10, sessionId, ArrayMap.create(1, new Object[]{"Transport", transport}, null), track));
    }

    public static void dispatchError(SessionClient client, Throwable error) {
        client.errorListener.onError(error.getMessage() == null ? "" : error.getMessage(), error);
    }
}
