// Stand-in for media3 RTSP's RtspSessionHeader: the session id and its timeout.
package rtsp;

public final class SessionHeader {
    public final String id;
    public final long timeoutMs;

    public SessionHeader(String id, long timeoutMs) {
        this.id = id;
        this.timeoutMs = timeoutMs;
    }
}
