// Stand-in for media3 RTSP's RtspUdpUnsupportedTransportException: the server refused a non-TCP transport.
package rtsp;

public final class TransportException extends androidx.datastore.preferences.protobuf.l_2 {
    public TransportException(String message) {
        super(message);
    }
}
