// Stand-in for media3 RTSP's RtspHeaders: header values by canonical name; get gives the last value.
package rtsp;

import app.camera.HeaderBuilder;
import collect.HeaderMultimap;
import com.google.common.collect.ImmutableList;

public final class Headers {
    // Names the protocol spells one way; any other case is mapped onto these.
    static final String[] KNOWN = {"Accept", "Allow", "Authorization", "Bandwidth", "Blocksize", "Cache-Control",
            "Connection", "Content-Base", "Content-Encoding", "Content-Language", "Content-Length", "Content-Location",
            "Content-Type", "CSeq", "Date", "Expires", "Location", "Proxy-Authenticate", "Proxy-Require", "Public",
            "Range", "RTP-Info", "RTCP-Interval", "Scale", "Session", "Speed", "Supported", "Timestamp", "Transport",
            "User-Agent", "Via", "WWW-Authenticate"};

    public final HeaderMultimap values;

    public Headers(HeaderBuilder builder) {
        values = new HeaderMultimap(builder.values);
    }

    public static String canonicalName(String name) {
        for (String known : KNOWN) {
            if (known.equalsIgnoreCase(name)) return known;
        }
        return name;
    }

    public String get(String name) {
        ImmutableList all = values.getAll(canonicalName(name));
        return all.isEmpty() ? null : (String) all.get(all.size() - 1);
    }
}
