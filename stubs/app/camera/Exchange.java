// Stand-in for media3 RTSP's message exchange: as a client's sender it numbers, sends and retries requests (number = next CSeq, content = the client); as a reply it is RtspResponse (number = status, content = body).
package app.camera;

import android.net.Uri;
import com.google.common.base.Preconditions;
import collect.ArrayMap;
import java.util.ArrayList;
import java.util.List;
import rtsp.Headers;
import rtsp.MessageUtil;
import rtsp.SentRequest;
import rtsp.SessionClient;
import com.google.common.collect.ImmutableList;

public final class Exchange {
    public int number;
    public Object headers;
    public Object content;
    SentRequest last;

    public Exchange(SessionClient owner) {
        content = owner;
    }

    public Exchange(int status, Headers headers, String body) {
        number = status;
        this.headers = headers;
        content = body;
    }

    public SentRequest buildRequest(int method, String sessionId, ArrayMap extraHeaders, Uri uri) {
        SessionClient owner = (SessionClient) content;
        HeaderBuilder builder = new HeaderBuilder(owner.userAgent, sessionId, number++);
        if (owner.authInfo != null && owner.userInfo != null) {
            builder.add("Authorization", owner.authInfo.header(owner.userInfo, withoutUserInfo(uri), method));
        }
        for (int i = 0; i < extraHeaders.size; i++) {
            builder.add((String) extraHeaders.entries[2 * i], (String) extraHeaders.entries[2 * i + 1]);
        }
        return new SentRequest(uri, method, new Headers(builder), "");
    }

    /** Kept by CSeq until its reply, then written as request line, headers, empty line, body. */
    public void send(SentRequest request) {
        SessionClient owner = (SessionClient) content;
        int cseq = Integer.parseInt(request.headers.get("CSeq"));
        Preconditions.checkState(owner.pendingRequests.get(cseq) == null);
        owner.pendingRequests.put(cseq, request);
        ImmutableList.Builder lines = ImmutableList.builderWithExpectedSize(8);
        lines.add(MessageUtil.methodToString(request.method) + " " + withoutUserInfo(request.uri) + " RTSP/1.0");
        for (Object name : request.headers.values.map.keySet()) {
            for (Object value : request.headers.values.getAll(name)) lines.add(name + ": " + value);
        }
        lines.add("");
        lines.add(request.body);
        owner.writer.send(lines.build());
        last = request;
    }

    /** The last request again under a new CSeq; its own headers stay, the common ones are made anew. */
    public void retryLast() {
        Preconditions.checkState(last != null);
        List<Object> kept = new ArrayList<>();
        for (Object name : last.headers.values.map.keySet()) {
            if (name.equals("CSeq") || name.equals("User-Agent") || name.equals("Session") || name.equals("Authorization")) continue;
            for (Object value : last.headers.values.getAll(name)) {
                kept.add(name);
                kept.add(value);
            }
        }
        SessionClient owner = (SessionClient) content;
        send(buildRequest(last.method, owner.sessionId, ArrayMap.create(kept.size() / 2, kept.toArray(), null), last.uri));
    }

    /** Credentials never go on the wire in the URI: rtsp://u:p@host/s is sent as rtsp://host/s. */
    static Uri withoutUserInfo(Uri uri) {
        String authority = uri.getEncodedAuthority();
        int at = authority == null ? -1 : authority.indexOf('@');
        return at < 0 ? uri : uri.buildUpon().encodedAuthority(authority.substring(at + 1)).build();
    }
}
