// Stand-in for media3 RTSP's RtspHeaders.Builder: collects header values by canonical name, in order.
package app.camera;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import rtsp.Headers;

public final class HeaderBuilder {
    public final Map<String, List<String>> values;

    public HeaderBuilder(int expectedNames) {
        values = new LinkedHashMap<>(expectedNames);
    }

    /** The headers every client message carries: CSeq, User-Agent and, once there is one, Session. */
    public HeaderBuilder(String userAgent, String sessionId, int cseq) {
        this(8);
        add("User-Agent", userAgent);
        add("CSeq", String.valueOf(cseq));
        if (sessionId != null) add("Session", sessionId);
    }

    public HeaderBuilder add(String name, String value) {
        values.computeIfAbsent(Headers.canonicalName(name.trim()), k -> new ArrayList<>()).add(value.trim());
        return this;
    }

    /** Lines like "CSeq: 3"; the name ends at the first colon. */
    public HeaderBuilder addLines(List lines) {
        for (Object line : lines) {
            String text = (String) line;
            int colon = text.indexOf(':');
            if (colon < 0) throw new IllegalArgumentException("Malformed header line: " + text);
            add(text.substring(0, colon), text.substring(colon + 1));
        }
        return this;
    }
}
