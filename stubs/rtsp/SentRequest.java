// Stand-in for media3 RTSP's RtspRequest: a request the client sent, kept by CSeq until its reply.
package rtsp;

import android.net.Uri;

public final class SentRequest {
    public final Uri uri;
    public final int method;
    public final Headers headers;
    public final String body;

    public SentRequest(Uri uri, int method, Headers headers, String body) {
        this.uri = uri;
        this.method = method;
        this.headers = headers;
        this.body = body;
    }
}
