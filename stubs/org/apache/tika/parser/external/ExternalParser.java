// Stand-in for Tika's ExternalParser: runs an outside command over a document's stream.
package org.apache.tika.parser.external;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ExternalParser {
    // Feeds the document to the command's standard input, then closes it so the command sees the end.
    public static void b(Process process, InputStream in) {
        try (OutputStream stdin = process.getOutputStream()) {
            in.transferTo(stdin);
        } catch (IOException ignored) {
            // The command may exit before reading everything; its output still counts.
        }
    }

    // Drains a stream nobody reads (such as a command's error output) and closes it, so the command never blocks on a full pipe.
    public static void a(InputStream stream) {
        byte[] buffer = new byte[4096];
        try (InputStream in = stream) {
            while (in.read(buffer) != -1) {
            }
        } catch (IOException ignored) {
        }
    }
}
