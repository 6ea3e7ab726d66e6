// Stand-in for a plugin holder: an RTSP client's message listener (owner), mobile_scanner's event sink holder (sink), or a DESCRIBE reply (kind 12: headers, SDP).
package bridge;

import android.net.Uri;
import com.google.common.base.Preconditions;
import collect.ArrayMap;
import java.util.Locale;
import rtsp.Headers;
import rtsp.SessionClient;
import rtsp.SessionDescriptionParser;
import rtsp.TimingRange;

public final class Holder {
    public final Object first;
    public final Object second;
    public Object owner;
    public Object sink;

    public Holder(Object owner) {
        this(0, null, null, false);
        this.owner = owner;
    }

    public Holder(int kind, Object first, Object second, boolean flag) {
        this.first = first;
        this.second = second;
    }

    /** DESCRIBE answered: each media section's control URI waits for SETUP; without one nothing can play. */
    public void handleDescription(Holder reply) {
        SessionClient client = (SessionClient) owner;
        Headers headers = (Headers) reply.first;
        String base = headers.get("Content-Base");
        if (base == null) base = headers.get("Content-Location");
        Uri baseUri = base == null ? client.uri : Uri.parse(base);
        for (SessionDescriptionParser.Media media : ((SessionDescriptionParser) reply.second).media) {
            String control = media.attributes.get("control");
            if (control == null) continue;
            Uri uri = Uri.parse(control);
            client.pendingSetups.add(uri.getScheme() != null ? uri : control.equals("*") ? baseUri : baseUri.buildUpon().appendEncodedPath(control).build());
        }
        if (client.pendingSetups.isEmpty()) {
            client.errorListener.onError("No playable track.", null);
            return;
        }
        client.continueSetup();
    }

    /** PAUSE answered: back to ready; a seek waiting for the pause plays from there, e.g. 5000000 us as npt=5.000-. */
    public void onAcknowledged() {
        SessionClient client = (SessionClient) owner;
        Preconditions.checkState(client.state == 2);
        client.state = 1;
        if (client.seekPosition != TimingRange.UNSET) {
            String range = String.format(Locale.US, "npt=%.3f-", client.seekPosition / 1e6);
            client.messageSender.send(client.messageSender.buildRequest(6, client.sessionId, ArrayMap.create(1, new Object[]{"Range", range}, null), client.uri));
        }
    }
}
