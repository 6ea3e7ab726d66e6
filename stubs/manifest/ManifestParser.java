// Stand-in for media3's XML manifest parser: reads the whole document, keeping the root element and its attributes.
package manifest;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class ManifestParser {
    public final String baseUri;

    public ManifestParser(String baseUri) {
        this.baseUri = baseUri;
    }

    /** Reads to the end so malformed XML anywhere fails; a document without elements fails too. */
    public ParsedManifest parse(XmlPullParser parser) throws XmlPullParserException, IOException {
        String root = null;
        Map<String, String> attributes = new LinkedHashMap<>();
        int elements = 0;
        for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            if (root == null) {
                root = parser.getName();
                for (int i = 0; i < parser.getAttributeCount(); i++) {
                    attributes.put(parser.getAttributeName(i), parser.getAttributeValue(i));
                }
            }
            elements++;
        }
        if (root == null) {
            throw new XmlPullParserException("No root element");
        }
        return new ParsedManifest(baseUri, root, attributes, elements);
    }
}
