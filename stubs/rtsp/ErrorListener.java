// Stand-in for media3 RTSP's SessionInfoListener failure callback: told why the session request failed.
package rtsp;

public interface ErrorListener {
    void onError(String message, Throwable cause);
}
