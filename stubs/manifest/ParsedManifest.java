// Stand-in for media3's XML manifest: where it came from, its root element and attributes, and its element count.
package manifest;

import java.util.Map;

public final class ParsedManifest {
    public final String baseUri;
    public final String rootTag;
    public final Map<String, String> rootAttributes;
    public final int elementCount;

    public ParsedManifest(String baseUri, String rootTag, Map<String, String> rootAttributes, int elementCount) {
        this.baseUri = baseUri;
        this.rootTag = rootTag;
        this.rootAttributes = rootAttributes;
        this.elementCount = elementCount;
    }
}
