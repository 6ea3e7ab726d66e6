// Stand-in for media3 RTSP's RtspUdpUnsupportedTransportException: the server refused a non-TCP transport.
package rtsp;

public final class TransportException extends RtspPlaybackException {
    public TransportException(String message) {
        super(message);
    }
}
