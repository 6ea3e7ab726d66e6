/*
 * Tests parseXml on a TaggedHolder of kind 18, which reads an XML manifest from a
 * SourceInputStream into a ParsedManifest. A well-formed document yields its base URI, root tag,
 * root attributes and element count. Bad markup and failed reads come out as different exceptions.
 */
package app.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.net.Uri;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import manifest.ParsedManifest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import common.MalformedDataException;
import stream.SourceInputStream;

/** TaggedHolder kind 18: parseXml on a manifest of ours. */
@RunWith(RobolectricTestRunner.class)
public class XmlManifestParserTest {
    static SourceInputStream stream(String xml) {
        // The bytes are UTF-8 to match the encoding declared in the XML prolog.
        return new SourceInputStream(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void parsesAManifestAndTellsMalformedXmlFromReadFailures() throws IOException {
        TaggedHolder parser = new TaggedHolder(18);
        Uri uri = Uri.parse("https://cdn.local/v/manifest.mpd");
        ParsedManifest manifest = (ParsedManifest) parser.parseXml(uri, stream(
                "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<MPD type=\"static\" mediaPresentationDuration=\"PT10S\">"
                        + "<Period><AdaptationSet mimeType=\"video/mp4\"/></Period></MPD>"));
        assertEquals("https://cdn.local/v/manifest.mpd", manifest.baseUri);
        assertEquals("MPD", manifest.rootTag);
        assertEquals(Map.of("type", "static", "mediaPresentationDuration", "PT10S"), manifest.rootAttributes);
        // MPD, Period and AdaptationSet make three elements; the prolog is not counted.
        assertEquals(3, manifest.elementCount);
        // Period is still open when MPD closes, so the markup is malformed.
        assertThrows(MalformedDataException.class, () -> parser.parseXml(uri, stream("<MPD><Period></MPD>")));
        IOException gone = new IOException("connection lost");
        // The stream fails on its first read, before any markup is seen.
        InputStream failing = new InputStream() {
            @Override
            public int read() throws IOException {
                throw gone;
            }
        };
        // assertSame shows that the read failure passes through as the very same IOException,
        // neither wrapped nor reported as malformed data.
        assertSame(gone, assertThrows(IOException.class, () -> parser.parseXml(uri, new SourceInputStream(failing))));
    }
}
