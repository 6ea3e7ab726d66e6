// Stand-in for media3 RTSP's SessionDescriptionParser: an SDP body to its session fields, attributes and media sections.
package rtsp;

import common.MalformedDataException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SessionDescriptionParser {
    static final Pattern LINE = Pattern.compile("([a-z])=\\s?(.+)");
    static final Pattern ATTRIBUTE = Pattern.compile("([\\w/\\-]+)(?::(.*))?");

    /** One m= section: "video 0 RTP/AVP 96" and its a= lines. */
    public static final class Media {
        public final Map<String, String> attributes = new LinkedHashMap<>();

        /**
         * The m= value is dropped in this stub; media3 parses its media type, port, transport and
         * payload type, rejecting a malformed line.
         */
        Media(String line) {
        }
    }

    public final Map<String, String> fields = new LinkedHashMap<>();
    public final Map<String, String> attributes = new LinkedHashMap<>();
    public final List<Media> media = new ArrayList<>();

    public static SessionDescriptionParser parse(String body) throws MalformedDataException {
        SessionDescriptionParser sdp = new SessionDescriptionParser();
        Media current = null;
        for (String line : body.split("\r?\n")) {
            if (line.isEmpty()) continue;
            Matcher matcher = LINE.matcher(line);
            if (!matcher.matches()) throw MalformedDataException.create("Malformed SDP line: " + line, null);
            String type = matcher.group(1);
            String value = matcher.group(2);
            // The version comes first and must be 0.
            if (sdp.fields.isEmpty() && !(type.equals("v") && value.equals("0"))) {
                throw MalformedDataException.create("SDP version must come first and be 0: " + line, null);
            }
            if (type.equals("m")) {
                current = new Media(value);
                sdp.media.add(current);
            } else if (type.equals("a")) {
                Matcher attribute = ATTRIBUTE.matcher(value);
                if (!attribute.matches()) throw MalformedDataException.create("Malformed SDP attribute: " + line, null);
                String text = attribute.group(2) == null ? "" : attribute.group(2);
                (current == null ? sdp.attributes : current.attributes).put(attribute.group(1), text);
            } else if (current == null) {
                sdp.fields.put(type, value);
            }
        }
        if (sdp.fields.isEmpty()) throw MalformedDataException.create("Empty SDP", null);
        return sdp;
    }
}
