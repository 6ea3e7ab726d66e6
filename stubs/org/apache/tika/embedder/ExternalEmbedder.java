// Stand-in for Tika's ExternalEmbedder stream copy: copies one stream into another until the end.
package org.apache.tika.embedder;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class ExternalEmbedder {
    public static void copyStream(InputStream in, OutputStream out) {
        byte[] buffer = new byte[8192];
        try {
            for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
            out.flush();
        } catch (IOException e) {
            // The other side went away; the copy just ends.
        }
    }
}
