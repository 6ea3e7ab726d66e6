// Stand-in for media3's ParsingLoadable.Parser: turns a loaded stream into a manifest.
package loader;

import android.net.Uri;
import java.io.IOException;
import stream.SourceInputStream;

public interface StreamParser {
    Object parseXml(Uri uri, SourceInputStream input) throws IOException;
}
