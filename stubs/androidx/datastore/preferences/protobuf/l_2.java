// Stand-in for media3 RTSP's RtspPlaybackException under a shortened name: a failed RTSP exchange.
package androidx.datastore.preferences.protobuf;

import java.io.IOException;

public class l_2 extends IOException {
    public l_2(String message) {
        super(message);
    }

    public l_2(Throwable cause) {
        super(cause);
    }
}
