// Stand-in for Tika's ExternalParser: runs an outside command over a document's stream.
package org.apache.tika.parser.external;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ExternalParser {
    // Feeds the document to the command's standard input, then closes it so the command sees the end.
    public static void sendInput(Process process, InputStream in) {
        try (OutputStream stdin = process.getOutputStream()) {
            in.transferTo(stdin);
        } catch (IOException ignored) {
            // The command may exit before reading everything; its output still counts.
        }
    }

    // Drains a stream nobody reads (such as a command's error output) and closes it, so the command never blocks on a full pipe.
    public static void ignoreStream(InputStream stream) {
        byte[] buffer = new byte[4096];
        try (InputStream in = stream) {
            while (in.read(buffer) != -1) {
            }
        } catch (IOException ignored) {
        }
    }

    // Output pattern -> metadata name; with an empty name, group 1 is the name and group 2 the value.
    public final java.util.Map<java.util.regex.Pattern, String> metadataPatterns = new java.util.HashMap<>();

    // Reads the command's output line by line and adds each pattern match to the metadata.
    public static void extractMetadata(ExternalParser parser, InputStream stream, org.apache.tika.metadata.Metadata metadata) {
        try (java.io.BufferedReader reader = new java.io.BufferedReader(new java.io.InputStreamReader(stream, java.nio.charset.StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                for (java.util.Map.Entry<java.util.regex.Pattern, String> entry : parser.metadataPatterns.entrySet()) {
                    java.util.regex.Matcher m = entry.getKey().matcher(line);
                    if (!m.find()) continue;
                    String name = entry.getValue();
                    if (name != null && !name.isEmpty()) metadata.add(name, m.group(1));
                    else metadata.add(m.group(1), m.group(2));
                }
            }
        } catch (IOException ignored) {
        }
    }
}
