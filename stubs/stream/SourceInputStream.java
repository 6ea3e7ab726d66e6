// Stand-in for media3's DataSourceInputStream: reads the loaded data as a stream.
package stream;

import java.io.FilterInputStream;
import java.io.InputStream;

public final class SourceInputStream extends FilterInputStream {
    public SourceInputStream(InputStream in) {
        super(in);
    }
}
